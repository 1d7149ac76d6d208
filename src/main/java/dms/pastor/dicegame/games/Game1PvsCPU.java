/*
 * Single-player screen in which the player's five dice face a computer throw on each level. Each
 * level starts in setupLevel with empty dice, and firstTurn throws all five. On later turns the
 * player may reroll chosen dice through the base class. result throws the enemy's five dice,
 * updates the score, wins and losses, and shows both hands. Once Config.LAST_LEVEL is reached,
 * quit stores the score in the high-score table and closes the activity.
 */
package dms.pastor.dicegame.games;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dms.pastor.dicegame.Config;
import dms.pastor.dicegame.R;
import dms.pastor.dicegame.cdo.Dice;
import dms.pastor.dicegame.cdo.GameType;
import dms.pastor.dicegame.cdo.Hand;
import dms.pastor.dicegame.cdo.Player;
import dms.pastor.dicegame.utils.DomUtils;
import dms.pastor.dicegame.utils.Utils;

public class Game1PvsCPU extends Game {

	/**
	 * Captured once when the activity is constructed, while the base class calls
	 * Player.getCurrentPlayer() on each use.
	 */
	private Player player = Player.getCurrentPlayer();
	private EditText log;
	private TextView correct_value, score;
	private TextView levelValue;
	private TextView mistakes_value;
	private TextView time_elapsed_value;
	private TextView turn;
	public Dice dice = new Dice();
	private SharedPreferences settings;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.game1vscpu);
		// Get the settings
		settings = getSharedPreferences("settings", MODE_PRIVATE);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		next_level = (Button) findViewById(R.id.nextlevel);
		next_level.setOnClickListener(this);
		next_turn = (Button) findViewById(R.id.nextturn);
		next_turn.setOnClickListener(this);
		doneButton = (Button) findViewById(R.id.done);
		doneButton.setOnClickListener(this);
		log = (EditText) findViewById(R.id.game_log);
		answer1 = (ToggleButton) findViewById(R.id.answer1);
		answer2 = (ToggleButton) findViewById(R.id.answer2);
		answer3 = (ToggleButton) findViewById(R.id.answer3);
		answer4 = (ToggleButton) findViewById(R.id.answer4);
		answer5 = (ToggleButton) findViewById(R.id.answer5);
		answer1.setOnClickListener(this);
		answer2.setOnClickListener(this);
		answer3.setOnClickListener(this);
		answer4.setOnClickListener(this);
		answer5.setOnClickListener(this);
		turn = (TextView) findViewById(R.id.current_turn);
		correct_value = (TextView) findViewById(R.id.correct_value);
		mistakes_value = (TextView) findViewById(R.id.mistakes_value);
		levelValue = (TextView) findViewById(R.id.current_lvl);
		time_elapsed_value = (TextView) findViewById(R.id.time_elapsed_value);
		score = (TextView) findViewById(R.id.current_score);
		// Runs only after every view field has been looked up, since it touches the buttons and
		// labels.
		setupLevel();
		// Lookup your adView in the layout
		AdView adView = (AdView) this.findViewById(R.id.adView);
		try {
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = Utils.getAdRequest();

			// Load the adView with the ad request.
			adView.loadAd(adRequest);
		} catch (Exception e) {
			Log.d(getString(R.string.am_e), getString(R.string.am_e_msg) + e.getMessage());
		}

	}

	@Override
	public void setupGame() {
		// Restarts the shared Player in ONEvsCPU mode and starts the game clock that updateUI
		// reads and gameOver stops.
		player.restart(GameType.ONEvsCPU);
		player.getGameTime().start();
	}

	@Override
	public void setupLevel() {
		// Advances the level and returns the turn to 0, so that the next next-turn press reaches
		// firstTurn. It also re-arms the double back press and leaves only the next-turn button
		// visible.
		player.addLevel();
		player.setTurn(0);
		wasAlreadyPressed = false;
		buttonActivated(next_level, false);
		buttonActivated(next_turn, true);
		buttonActivated(doneButton, false);
		next_turn.setEnabled(true);
		player.setDices(player.getEmptyDices());
		backToDefaultDices();
		updateUI();
	}

	@Override
	public void result() {
		setEnabled(false, false);// 1-enable 2-answerOnly
		next_level.setEnabled(true);
		next_level.setVisibility(View.VISIBLE);
		next_turn.setEnabled(false);
		next_turn.setVisibility(View.GONE);
		doneButton.setEnabled(false);
		doneButton.setVisibility(View.GONE);

		// Generate random enemy dice

		player.setEnemyDices(Dice.throwADices(5));
		player.addScore(Dice.calcPlainPoints(player.getDices()));
		player.reduceScore(Dice.calcPlainPoints(player.getEnemyDices()));
		Player.Winner winner = player.compareResult();

		log.setText(getString(R.string.result));
		if (winner.equals(Player.Winner.PLAYER)) {
			log.setText(log.getText() + getString(R.string.won));
			player.addCorrect();
			Hand hand = Dice.getHandFromResult(player.getDices(), false);
			int bonusPts = Config.calcScore(hand);
			int plainPts = Dice.calcPlainPoints(player.getDices());
			player.addScore(bonusPts + plainPts);
		} else if (winner.equals(Player.Winner.ENEMY)) {
			log.setText(log.getText() + getString(R.string.lost));
			player.addMistake();
			player.reduceScore(Config.ENEMY_WON_PENALTY);
			if (vibrator != null) {
				if (settings.getBoolean("vibrate", false)) {
					// A repeat index of -1 plays the vibration pattern once.
					vibrator.vibrate(Config.VIBRATE_ON_MISTAKE, -1);
				}
			}
		} else {
			// A draw replaces the log text instead of appending to the result header.
			log.setText(getString(R.string.draw));
		}

		log.setText(log.getText() + "\nYou: " + Dice.getHandFromResult(player.getDices(), false).getName() + " vs  Enemy "
				+ Dice.getHandFromResult(player.getEnemyDices(), false).getName());
		setResultButtons();
		setChecked4Answers(false);
		setResultDice();
		// The returned value is ignored; the call quits after the last level or otherwise redraws.
		isLastLvl();
	}

	@Override
	public boolean isResultFound() {
		return false;
	}

	@Override
	public void firstTurn() {
		if (vibrator != null) {
			if (settings.getBoolean("vibrate", false)) {
				vibrator.vibrate(Config.VIBRATE_ON_FIRST_TURN);
			}
		}
		buttonActivated(next_level, false);
		// Sets turn 1 explicitly, whatever value onClick reached, then throws all five dice fresh
		// and enables the dice and the done button.
		player.setTurn(1);
		player.setQuestion(Hand.getRandomHand());
		player.setDices(Dice.throwADices(5));
		setEnabled(true, true);
		doneButton.setVisibility(View.VISIBLE);
		doneButton.setEnabled(true);
		updateUI();
	}

	@Override
	public void updateUI() {
		score.setText(String.valueOf(player.getScore()));
		time_elapsed_value.setText(DomUtils.getResultTimeAsString(player.getGameTime().calcCurrentTime()));
		correct_value.setText(String.valueOf(player.getCorrects()));
		mistakes_value.setText(String.valueOf(player.getMistakes()));
		// Any failure while labelling the dice, such as a dice list shorter than five, ends in a
		// toast, so each timer refresh still completes.
		try {
			if (dice != null) {
				answer1.setText(player.getDices().get(0).toString());
				answer2.setText(player.getDices().get(1).toString());
				answer3.setText(player.getDices().get(2).toString());
				answer4.setText(player.getDices().get(3).toString());
				answer5.setText(player.getDices().get(4).toString());
				levelValue.setText(String.valueOf(player.getLevel()) + "/25");
				turn.setText(String.valueOf(player.getTurn()) + "/3");
			}

		} catch (Exception ex) {
			Toast.makeText(this, "Woops!", Toast.LENGTH_LONG).show();
		}
		// Hide next turn button after the last turn
		if (player.getTurn() >= 3) {
			Button aBut = (Button) findViewById(R.id.nextturn);
			aBut.setVisibility(View.GONE);
		}

	}

	/**
	 * Reaching Config.LAST_LEVEL on the level just scored ends the game; the method returns true
	 * in both branches.
	 */
	@Override
	public boolean isLastLvl() {
		// Check if it isn't the last level already.
		if (player.getLevel() >= Config.LAST_LEVEL) {
			quit();
		} else {
			updateUI();
		}
		return true;
	}

	public void quit() {
		// Store the score in the high score table if it is good enough
		checkHighScore(player.getGameType(), player.getScore());

		Toast.makeText(this, "GAME OVER!\n" + "Your score:" + player.getScore(), Toast.LENGTH_LONG).show();
		finish();
	}

	/**
	 * Slots are stored as ints under the game type name followed by the place, for example
	 * ONEvsCPU3. A missing slot reads as 0, so any positive score fills the first empty slot.
	 * Places are scanned from 1 upward, and the first one the score beats is taken.
	 */
	private void checkHighScore(GameType gametype, int score) {
		SharedPreferences settings = getSharedPreferences("highscore", MODE_PRIVATE);
		String gameMode, hsPlace;
		int place, recentScore;

		for (place = 1; place <= Config.HIGHSCORE_SIZE; place++) {
			try {
				gameMode = gametype.name();
				hsPlace = gameMode + place;
				// if better add at current place
				recentScore = settings.getInt(hsPlace, 0);
				if (score > recentScore) {
					// We need to change records from place till 50
					// place then replaces place +1
					// take for example mode and place3
					// mode3 gets records from mode2
					// mode2 gets records from mode1
					// and mode1 gets score.
					SharedPreferences.Editor prefsEditor = settings.edit();
					for (int x = place; x < Config.HIGHSCORE_SIZE; x++) {
						int storeShiftHS = settings.getInt(gametype.name() + x, 0);
						prefsEditor.putInt(gametype.name() + (x + 1), storeShiftHS);
					}
					prefsEditor.putInt(hsPlace, score);
					prefsEditor.apply();
					if (place == 1) {
						DomUtils.msg(this, getString(R.string.new_hs));
					} else {
						Toast.makeText(this, "You are " + (place) + "place.", Toast.LENGTH_LONG).show();
					}
					break;
				}
			} catch (Exception e) {
				// Any exception while reading or writing clears the whole table through
				// Utils.resetHighScore and ends the scan.
				Utils.resetHighScore(this);
				break;
			}
		}

	}

}
