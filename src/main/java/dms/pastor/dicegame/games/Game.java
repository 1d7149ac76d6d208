/*
 * Shared base for the dice-game screens: it owns the five die toggle buttons, the next-turn,
 * next-level and done buttons, a refresh timer and the roll sound, and it routes every click
 * through onClick. Subclasses supply setupGame, setupLevel, firstTurn, result and updateUI, and
 * onClick uses the current Player's turn counter to pick firstTurn, nextTurn or result. onResume
 * either resumes a paused Player or sets up a new game and level, then starts a timer that redraws
 * the screen. onPause pauses the Player and stops the timer, vibration and sound. Game state lives
 * in Player.getCurrentPlayer(), not in the activity.
 */
package dms.pastor.dicegame.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import dms.pastor.dicegame.Config;
import dms.pastor.dicegame.R;
import dms.pastor.dicegame.cdo.Dice;
import dms.pastor.dicegame.cdo.Player;
import dms.pastor.dicegame.utils.UIUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public abstract class Game extends Activity implements View.OnClickListener {

	private static final String TAG = "GAME";
	public Vibrator vibrator;

	/**
	 * Set by the first back press so that the second press quits; the subclass shown clears it
	 * again in setupLevel.
	 */
	public boolean wasAlreadyPressed = false;
	/**
	 * Die buttons for positions 0 to 4, assigned by the subclass; the index passed with each
	 * button to UIUtils and Dice is its position.
	 */
	ToggleButton answer1, answer2, answer3, answer4, answer5;
	public Button next_turn;
	public Button next_level;
	public Button doneButton;
	/**
	 * Recreated on every resume, because a Timer that has been cancelled cannot schedule again.
	 */
	public Timer myTimer;
	public MediaPlayer mediaPlayer;

	abstract public void setupGame();

	abstract public void setupLevel();

	abstract public void firstTurn();

	abstract public void result();

	abstract public void updateUI();

	abstract public boolean isLastLvl();

	abstract public boolean isResultFound();

	/**
	 * Pauses the Player first, so that the next onResume takes the resume branch instead of
	 * starting a new game.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Player.getCurrentPlayer().pause();
		if (vibrator != null) {
			vibrator.cancel();
		}
		if (myTimer != null) {
			myTimer.cancel();
		}
		// Stop may be illegal in the player's current state, so it is guarded. The field is set to
		// null so that playRollDiceTune does not release this player again.
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (IllegalStateException ise) {
			Log.w(TAG, "IllegalStateException occurred," + "while stop mediaplayer in Game. " + ise.getMessage());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The timer first fires after 200 ms and then every Config.REFRESH ms on its own thread;
		// TimerMethod hands each tick to the UI thread.
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}
		}, 200, Config.REFRESH);

		// A paused Player means the activity is coming back from onPause, so only the screen is
		// redrawn; otherwise a new game and its first level are set up.
		if (Player.getCurrentPlayer().isPaused()) {
			Player.getCurrentPlayer().resume();
			updateUI();
			Log.w(TAG, "RESUME");
		} else {
			setupGame();
			setupLevel();
			Log.w(TAG, "SETUP");
		}
	}

	@Override
	public void onBackPressed() {

		if (wasAlreadyPressed) {
			finish();
			super.onBackPressed();
		} else {
			String text = getResources().getString(R.string.back_to_quit);
			Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
			wasAlreadyPressed = true;
		}
	}

	/**
	 * TimerTask runs off the UI thread, so view updates must be posted with runOnUiThread.
	 */
	public void TimerMethod() {
		this.runOnUiThread(TimerTicker);
	}

	public Runnable TimerTicker = new Runnable() {
		@Override
		public void run() {
			updateUI();
		}
	};

	/**
	 * Stops the game clock before opening the result screen. FLAG_ACTIVITY_CLEAR_TOP removes the
	 * activities above an existing Result instance instead of stacking a new one.
	 */
	public final void gameOver() {
		Player.getCurrentPlayer().getGameTime().stop();
		Intent i = new Intent(this, Result.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	/**
	 * Looks each die button up by id and lets UIUtils restyle it by position, so its look matches
	 * the new checked state.
	 */
	public final void setChecked4Answers(boolean state) {
		ToggleButton v = (ToggleButton) findViewById(R.id.answer1);
		v.setChecked(state);
		UIUtils.toggleDiceButton(this, v, 0);

		v = (ToggleButton) findViewById(R.id.answer2);
		v.setChecked(state);
		UIUtils.toggleDiceButton(this, v, 1);

		v = (ToggleButton) findViewById(R.id.answer3);
		v.setChecked(state);
		UIUtils.toggleDiceButton(this, v, 2);

		v = (ToggleButton) findViewById(R.id.answer4);
		v.setChecked(state);
		UIUtils.toggleDiceButton(this, v, 3);

		v = (ToggleButton) findViewById(R.id.answer5);
		v.setChecked(state);
		UIUtils.toggleDiceButton(this, v, 4);
	}

	/**
	 * Resets each die's text colour as well. With onlyAnswers true, the done and next-turn buttons
	 * are left untouched, which is how firstTurn enables the dice without touching next-turn.
	 */
	public final void setEnabled(boolean state, boolean onlyAnswers) {
		ToggleButton at = (ToggleButton) findViewById(R.id.answer1);
		at.setTextColor(getResources().getColor(R.color.dice));

		at.setEnabled(state);
		at = (ToggleButton) findViewById(R.id.answer2);
		at.setTextColor(getResources().getColor(R.color.dice));
		at.setEnabled(state);
		at = (ToggleButton) findViewById(R.id.answer3);
		at.setTextColor(getResources().getColor(R.color.dice));
		at.setEnabled(state);
		at = (ToggleButton) findViewById(R.id.answer4);
		at.setTextColor(getResources().getColor(R.color.dice));
		at.setEnabled(state);
		at = (ToggleButton) findViewById(R.id.answer5);
		at.setTextColor(getResources().getColor(R.color.dice));
		at.setEnabled(state);

		if (!onlyAnswers) {
			Button aBut = (Button) findViewById(R.id.done);
			aBut.setEnabled(state);
			aBut = (Button) findViewById(R.id.nextturn);
			aBut.setEnabled(state);
		}
	}

	public final void toggleToChangeAnswer(ToggleButton button, int id) {
		UIUtils.toggleDiceButton(this, button, id);
	}

	public final void buttonActivated(Button button, boolean active) {
		if (active) {
			button.setVisibility(View.VISIBLE);
			button.setEnabled(true);
		} else {
			button.setVisibility(View.GONE);
			button.setEnabled(false);
		}
	}

	public void playRollDiceTune() {
		int volume;

		Log.d(TAG, "Playing Roll dice");
		AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		if (manager != null) {
			// The field holds only the most recently created player, so the one before is released
			// here; onPause stops and releases the last one.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			mediaPlayer.setVolume(volume, volume);
			manager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);

			mediaPlayer.setLooping(false);
			try {
				// The sound is loaded through an android.resource URI built from the package name
				// and the raw resource id, and it is prepared synchronously before start.
				mediaPlayer.setDataSource(this, Uri.parse("android.resource://dms.pastor.dicegame/" + R.raw.roll_dice));
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (IllegalStateException ise) {
				// On each failure the player is reset and released and the error is only logged,
				// so a sound problem never stops the turn.
				mediaPlayer.reset();
				mediaPlayer.release();
				Log.w(TAG, "IllegalStateException occured. " + ise.getMessage());
			} catch (IllegalArgumentException iae) {
				mediaPlayer.reset();
				mediaPlayer.release();
				Log.w(TAG, "IllegalArgumentException occured. " + iae.getMessage());
			} catch (IOException ioe) {
				mediaPlayer.reset();
				mediaPlayer.release();
				Log.w(TAG, "IOException occured. " + ioe.getMessage());
			}
		}
	}

	public void backToDefaultDices() {
		UIUtils.backToDefaultDice(this, answer1, 0);
		UIUtils.backToDefaultDice(this, answer2, 1);
		UIUtils.backToDefaultDice(this, answer3, 2);
		UIUtils.backToDefaultDice(this, answer4, 3);
		UIUtils.backToDefaultDice(this, answer5, 4);
	}

	@Override
	public void onClick(View v) {
		Player player = Player.getCurrentPlayer();

		SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);

		switch (v.getId()) {
		case R.id.answer1:
			toggleToChangeAnswer(answer1, 0);
			break;
		case R.id.answer2:
			toggleToChangeAnswer(answer2, 1);
			break;
		case R.id.answer3:
			toggleToChangeAnswer(answer3, 2);
			break;
		case R.id.answer4:
			toggleToChangeAnswer(answer4, 3);
			break;
		case R.id.answer5:
			toggleToChangeAnswer(answer5, 4);
			break;
		case R.id.nextlevel:
			setupLevel();
			break;
		// The counter is raised first and its new value picks the step. Assuming addTurn adds one,
		// setupLevel's turn 0 becomes 1 on the first press, which runs firstTurn. Presses that
		// bring the counter to 2 or 3 reroll the checked dice in nextTurn. Anything past 3 goes
		// straight to result. If the counter is 0 after the increment, it is raised once more
		// before firstTurn.
		case R.id.nextturn:
			player.addTurn();
			if (settings.getBoolean("playsound", Config.DEFAULT_PLAY_SOUND)) {
				playRollDiceTune();
			}
			switch (player.getTurn()) {
			case 0:
				player.addTurn();
				break;
			case 1:
				break;
			case 2:
			case 3:
				nextTurn(answer1, answer2, answer3, answer4, answer5);
				// Returns instead of breaking, so that the firstTurn call below the inner switch
				// is skipped.
				return;
			default:
				result();
				return;
			}
			firstTurn();
			break;
		case R.id.done:
			result();
			break;
		}
	}

	/**
	 * A checked die marks one the player chose to reroll. Each checked position is thrown again
	 * through Dice.throwADice on the Player's dice list, and then every button is unchecked. Once
	 * the turn has reached 3, the round ends in result after a redraw.
	 */
	public void nextTurn(ToggleButton d1, ToggleButton d2, ToggleButton d3, ToggleButton d4, ToggleButton d5) {

		Player player = Player.getCurrentPlayer();
		if (d1.isChecked()) {
			player.setDices(Dice.throwADice(player.getDices(), 0));
			d1.setTextColor(getResources().getColor(R.color.dice));
		}
		if (d2.isChecked()) {
			player.setDices(Dice.throwADice(player.getDices(), 1));
			d2.setTextColor(getResources().getColor(R.color.dice));
		}
		if (d3.isChecked()) {
			player.setDices(Dice.throwADice(player.getDices(), 2));
			d3.setTextColor(getResources().getColor(R.color.dice));
		}
		if (d4.isChecked()) {
			player.setDices(Dice.throwADice(player.getDices(), 3));
			d4.setTextColor(getResources().getColor(R.color.dice));
		}
		if (d5.isChecked()) {
			player.setDices(Dice.throwADice(player.getDices(), 4));
			d5.setTextColor(getResources().getColor(R.color.dice));
		}
		setChecked4Answers(false);
		if (player.getTurn() >= 3) {
			updateUI();
			result();
		} else {
			updateUI();
		}
	}

	public void setResultButtons() {
		Player player = Player.getCurrentPlayer();
		answer1.setText(player.getDices().get(0).toString());
		answer2.setText(player.getDices().get(1).toString());
		answer3.setText(player.getDices().get(2).toString());
		answer4.setText(player.getDices().get(3).toString());
		answer5.setText(player.getDices().get(4).toString());
		answer1.setTextColor(getResources().getColor(R.color.dice_result_color));
		answer2.setTextColor(getResources().getColor(R.color.dice_result_color));
		answer3.setTextColor(getResources().getColor(R.color.dice_result_color));
		answer4.setTextColor(getResources().getColor(R.color.dice_result_color));
		answer5.setTextColor(getResources().getColor(R.color.dice_result_color));
	}

	public void setResultDice() {
		UIUtils.setResultDice(this, answer1);
		UIUtils.setResultDice(this, answer2);
		UIUtils.setResultDice(this, answer3);
		UIUtils.setResultDice(this, answer4);
		UIUtils.setResultDice(this, answer5);
	}
}
