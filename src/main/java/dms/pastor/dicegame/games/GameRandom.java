/*
 * Runs the random-poker mode as an activity: onCreate binds the layout, setupGame restarts the
 * player's game and fills its task list, setupLevel resets turn and dice, firstTurn throws five
 * dice, and result checks the dice against open tasks, scores the turn and asks isLastLvl whether
 * to go on or end. Game state lives in the Player for GameType.RANDOM_POKER rather than in this
 * class, so updateUI redraws the screen from it after each step. The eighteen task rows pair a
 * title view with a value view, indexed 0 to 17 into player.getTasks(), so every redraw needs at
 * least eighteen tasks and five dice.
 */
package dms.pastor.dicegame.games;

import android.content.Context;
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
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dms.pastor.dicegame.Config;
import dms.pastor.dicegame.R;
import dms.pastor.dicegame.cdo.Dice;
import dms.pastor.dicegame.cdo.GameType;
import dms.pastor.dicegame.cdo.Hand;
import dms.pastor.dicegame.cdo.Player;
import dms.pastor.dicegame.cdo.Task;
import dms.pastor.dicegame.cdo.TaskStatus;
import dms.pastor.dicegame.utils.DomUtils;
import dms.pastor.dicegame.utils.Utils;

import java.util.ArrayList;

/**
 * Class for GameType RANDOM_POKER.
 */
public class GameRandom extends Game {

    /**
     * Running text log of the current turn: firstTurn clears it and result appends the end-of-turn
     * and win or lose messages.
     */
    private EditText log;
    Hand question;
    /**
     * isResultFound uses this to list every hand the player's dice form; updateUI guards the dice
     * labels on it being non-null.
     */
    Dice dice = new Dice();

    /**
     * Value cells of the eighteen task rows: tN shows the status sign and colour of task N-1.
     */
    private TextView t1;
    private TextView t2;
    private TextView t3;
    private TextView t4;
    private TextView t5;
    private TextView t6;
    private TextView t7;
    private TextView t8;
    private TextView t9;
    private TextView t10;
    private TextView t11;
    private TextView t12;
    private TextView t13;
    private TextView t14;
    private TextView t15;
    private TextView t16;
    private TextView t17;
    private TextView t18;

    /**
     * Counter and status labels, all rewritten by updateUI from the player.
     */
    private TextView correct_value;
    private TextView mistakes_value;
    private TextView levelValue;
    private TextView score;
    private TextView turn;
    private TextView time_elapsed_value;

    /**
     * Title cells of the same rows: tNtitle shows the hand name of task N-1, filled by
     * setupTitles.
     */
    private TextView t1title;
    private TextView t2title;
    private TextView t3title;
    private TextView t4title;
    private TextView t5title;
    private TextView t6title;
    private TextView t7title;
    private TextView t8title;
    private TextView t9title;
    private TextView t10title;
    private TextView t11title;
    private TextView t12title;
    private TextView t13title;
    private TextView t14title;
    private TextView t15title;
    private TextView t16title;
    private TextView t17title;
    private TextView t18title;

    /**
     * Fetched once in onCreate; every method here reads and writes tasks, dice, score, level, turn
     * and timer on this same object.
     */
    private Player player;

    /**
     * Only its 'vibrate' flag is read, and it defaults to false, so vibration is off unless that
     * preference was saved as true.
     */
    SharedPreferences settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, as Android refuses
        // them afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.gamerandom);
        settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        player = Player.getPlayer(GameType.RANDOM_POKER);
        next_level = (Button) findViewById(R.id.nextlevel);
        next_level.setOnClickListener(this);
        next_turn = (Button) findViewById(R.id.nextturn);
        next_turn.setOnClickListener(this);
        doneButton = (Button) findViewById(R.id.done);
        doneButton.setOnClickListener(this);
        log = (EditText) findViewById(R.id.game_log);

        // The five toggle buttons display the five dice; like the three control buttons, they
        // report clicks to this activity as listener.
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

        correct_value = (TextView) findViewById(R.id.correct_value);
        mistakes_value = (TextView) findViewById(R.id.mistakes_value);
        levelValue = (TextView) findViewById(R.id.current_lvl);
        score = (TextView) findViewById(R.id.current_score);
        turn = (TextView) findViewById(R.id.current_turn);
        time_elapsed_value = (TextView) findViewById(R.id.time_elapsed_value);

        t1title = (TextView) findViewById(R.id.t1_title);
        t2title = (TextView) findViewById(R.id.t2_title);
        t3title = (TextView) findViewById(R.id.t3_title);
        t4title = (TextView) findViewById(R.id.t4_title);
        t5title = (TextView) findViewById(R.id.t5_title);
        t6title = (TextView) findViewById(R.id.t6_title);
        t7title = (TextView) findViewById(R.id.t7_title);
        t8title = (TextView) findViewById(R.id.t8_title);
        t9title = (TextView) findViewById(R.id.t9_title);
        t10title = (TextView) findViewById(R.id.t10_title);
        t11title = (TextView) findViewById(R.id.t11_title);
        t12title = (TextView) findViewById(R.id.t12_title);
        t13title = (TextView) findViewById(R.id.t13_title);
        t14title = (TextView) findViewById(R.id.t14_title);
        t15title = (TextView) findViewById(R.id.t15_title);
        t16title = (TextView) findViewById(R.id.t16_title);
        t17title = (TextView) findViewById(R.id.t17_title);
        t18title = (TextView) findViewById(R.id.t18_title);

        t1 = (TextView) findViewById(R.id.t1_value);
        t2 = (TextView) findViewById(R.id.t2_value);
        t3 = (TextView) findViewById(R.id.t3_value);
        t4 = (TextView) findViewById(R.id.t4_value);
        t5 = (TextView) findViewById(R.id.t5_value);
        t6 = (TextView) findViewById(R.id.t6_value);
        t7 = (TextView) findViewById(R.id.t7_value);
        t8 = (TextView) findViewById(R.id.t8_value);
        t9 = (TextView) findViewById(R.id.t9_value);
        t10 = (TextView) findViewById(R.id.t10_value);
        t11 = (TextView) findViewById(R.id.t11_value);
        t12 = (TextView) findViewById(R.id.t12_value);
        t13 = (TextView) findViewById(R.id.t13_value);
        t14 = (TextView) findViewById(R.id.t14_value);
        t15 = (TextView) findViewById(R.id.t15_value);
        t16 = (TextView) findViewById(R.id.t16_value);
        t17 = (TextView) findViewById(R.id.t17_value);
        t18 = (TextView) findViewById(R.id.t18_value);

        AdView adView = findViewById(R.id.adView);
        // Ad loading is wrapped so that any failure is only logged and the game screen still
        // opens.
        try {
            AdRequest adRequest = Utils.getAdRequest();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            Log.d(getString(R.string.am_e), getString(R.string.am_e_msg) + e.getMessage());
        }
    }

    /**
     * For the new game we need 18 new tasks.
     */
    @Override
    public void setupGame() {
        // The reset comes first so the task list generated next belongs to a fresh game.
        player.restart(GameType.RANDOM_POKER);

        // Task generation can fail; then a message is shown and finish() is requested for the
        // activity.
        boolean generated = player.generateRandomTasks();
        if (!generated) {
            DomUtils.msg(this, getString(R.string.msg_disaster));
            finish();
        }
        // Titles are set once tasks exist; updateUI sets them again on every redraw.
        setupTitles();
        // The game clock starts only after setup, so time_elapsed_value counts from this point.
        player.getGameTime().start();
    }

    //new level so zero all counters except corrects and mistakes
    @Override
    public void setupLevel() {
        // Turn goes back to 0 here; firstTurn sets it to 1 when the dice are thrown.
        player.addLevel();
        player.setTurn(0);

        // Only next_turn is active at the start of a level, so done and next level cannot be used
        // before a turn is under way.
        wasAlreadyPressed = false;
        buttonActivated(next_level, false);
        buttonActivated(next_turn, true);
        buttonActivated(doneButton, false);

        next_turn.setEnabled(true);
        player.setDices(player.getEmptyDices());
        backToDefaultDices();

        updateUI();
    }

    //we start first turn
    @Override
    public void firstTurn() {
        // Vibration needs both the system service and the 'vibrate' preference, which defaults to
        // off.
        if (vibrator != null) {
            if (settings.getBoolean("vibrate", false)) vibrator.vibrate(Config.VIBRATE_ON_FIRST_TURN);
        }
        log.setText("");
        player.setTurn(1);
        question = Hand.getRandomHand();
        // Five fresh dice; updateUI reads indexes 0 to 4 of this list for the answer buttons.
        player.setDices(Dice.throwADices(5));
        setEnabled(true, true);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setEnabled(true);
        updateUI();
    }

    //To ne novo igro ali ne novo potezo
    @Override
    public void result() {
        setEnabled(false, false);
        // After judging, only next_level stays visible and enabled; next_turn and done are hidden
        // so the ended turn cannot be continued.
        next_level.setEnabled(true);
        next_level.setVisibility(View.VISIBLE);
        next_turn.setEnabled(false);
        next_turn.setVisibility(View.GONE);
        doneButton.setEnabled(false);
        doneButton.setVisibility(View.GONE);
        log.setText(log.getText() + "\n End of turn.");
        // isResultFound marks at most one matching task DONE and stores its hand name, which the
        // win message reads, so it must run before getLastHandFound.
        if (isResultFound()) {
            // The bonus comes from the hand Dice.getHandFromResult reports for the dice plus their
            // plain points, worked out apart from which task matched.
            Hand hand = Dice.getHandFromResult(player.getDices(), false);
            int bonus = Config.calcScore(hand) + Dice.calcPlainPoints(player.getDices());
            player.addScore(bonus);
            log.setText(log.getText() + getString(R.string.msg_you_won) + player.getLastHandFound());
            player.addCorrect();

        } else {
            log.setText(log.getText() + getString(R.string.msg_you_lose));
            if (vibrator != null) {
                if (settings.getBoolean("vibrate", false)) vibrator.vibrate(Config.VIBRATE_ON_MISTAKE, -1);
            }
            player.addMistake();
            // The penalty grows with level and mistakes, counting the mistake just added: at level
            // 4 with mistakes now 2, the score drops by 4 + 2*3 = 10.
            player.setScore(player.getScore() - (player.getLevel() + player.getMistakes() * 3));
        }
        setResultButtons();
        // Chooses between a redraw and game over; its return value is not used here.
        isLastLvl();
    }

    /**
     * Maps task index 0 to 17 onto the eighteen title views; a list with fewer than eighteen tasks
     * makes get throw IndexOutOfBoundsException.
     */
    public void setupTitles() {
        t1title.setText(player.getTasks().get(0).getHand().getName());
        t2title.setText(player.getTasks().get(1).getHand().getName());
        t3title.setText(player.getTasks().get(2).getHand().getName());
        t4title.setText(player.getTasks().get(3).getHand().getName());
        t5title.setText(player.getTasks().get(4).getHand().getName());
        t6title.setText(player.getTasks().get(5).getHand().getName());
        t7title.setText(player.getTasks().get(6).getHand().getName());
        t8title.setText(player.getTasks().get(7).getHand().getName());
        t9title.setText(player.getTasks().get(8).getHand().getName());
        t10title.setText(player.getTasks().get(9).getHand().getName());
        t11title.setText(player.getTasks().get(10).getHand().getName());
        t12title.setText(player.getTasks().get(11).getHand().getName());
        t13title.setText(player.getTasks().get(12).getHand().getName());
        t14title.setText(player.getTasks().get(13).getHand().getName());
        t15title.setText(player.getTasks().get(14).getHand().getName());
        t16title.setText(player.getTasks().get(15).getHand().getName());
        t17title.setText(player.getTasks().get(16).getHand().getName());
        t18title.setText(player.getTasks().get(17).getHand().getName());
    }

    @Override
    public void updateUI() {
        // Redraws everything from the player in one pass: titles, turn, elapsed time, counters,
        // each task's sign and colour, score, dice and level.
        setupTitles();
        turn.setText(String.valueOf(player.getTurn()));
        time_elapsed_value.setText(DomUtils.getResultTimeAsString(player.getGameTime().calcCurrentTime()));
        correct_value.setText(String.valueOf(player.getCorrects()));
        mistakes_value.setText(String.valueOf(player.getMistakes()));

        t1.setText(player.getTasks().get(0).getStatus().getSign());
        t2.setText(player.getTasks().get(1).getStatus().getSign());
        t3.setText(player.getTasks().get(2).getStatus().getSign());
        t4.setText(player.getTasks().get(3).getStatus().getSign());
        t5.setText(player.getTasks().get(4).getStatus().getSign());
        t6.setText(player.getTasks().get(5).getStatus().getSign());
        t7.setText(player.getTasks().get(6).getStatus().getSign());
        t8.setText(player.getTasks().get(7).getStatus().getSign());
        t9.setText(player.getTasks().get(8).getStatus().getSign());
        t10.setText(player.getTasks().get(9).getStatus().getSign());
        t11.setText(player.getTasks().get(10).getStatus().getSign());
        t12.setText(player.getTasks().get(11).getStatus().getSign());
        t13.setText(player.getTasks().get(12).getStatus().getSign());
        t14.setText(player.getTasks().get(13).getStatus().getSign());
        t15.setText(player.getTasks().get(14).getStatus().getSign());
        t16.setText(player.getTasks().get(15).getStatus().getSign());
        t17.setText(player.getTasks().get(16).getStatus().getSign());
        t18.setText(player.getTasks().get(17).getStatus().getSign());

        t1.setTextColor(player.getTasks().get(0).getStatus().getColor());
        t2.setTextColor(player.getTasks().get(1).getStatus().getColor());
        t3.setTextColor(player.getTasks().get(2).getStatus().getColor());
        t4.setTextColor(player.getTasks().get(3).getStatus().getColor());
        t5.setTextColor(player.getTasks().get(4).getStatus().getColor());
        t6.setTextColor(player.getTasks().get(5).getStatus().getColor());
        t7.setTextColor(player.getTasks().get(6).getStatus().getColor());
        t8.setTextColor(player.getTasks().get(7).getStatus().getColor());
        t9.setTextColor(player.getTasks().get(8).getStatus().getColor());
        t10.setTextColor(player.getTasks().get(9).getStatus().getColor());
        t11.setTextColor(player.getTasks().get(10).getStatus().getColor());
        t12.setTextColor(player.getTasks().get(11).getStatus().getColor());
        t13.setTextColor(player.getTasks().get(12).getStatus().getColor());
        t14.setTextColor(player.getTasks().get(13).getStatus().getColor());
        t15.setTextColor(player.getTasks().get(14).getStatus().getColor());
        t16.setTextColor(player.getTasks().get(15).getStatus().getColor());
        t17.setTextColor(player.getTasks().get(16).getStatus().getColor());
        t18.setTextColor(player.getTasks().get(17).getStatus().getColor());

        score.setText(String.valueOf(player.getScore()));

        //ce smo ze prejeli dico, so stici OK ce ne, budi pozoren
        if (dice != null) {
            // The answer buttons show dice 0 to 4 from the player's list, not from the dice field;
            // the level is shown out of a fixed 25.
            answer1.setText(String.valueOf(player.getDices().get(0)));
            answer2.setText(player.getDices().get(1).toString());
            answer3.setText(player.getDices().get(2).toString());
            answer4.setText(player.getDices().get(3).toString());
            answer5.setText(player.getDices().get(4).toString());
            levelValue.setText(String.valueOf(player.getLevel()) + "/25");
        }
    }

    //on every result we increase level. Is it time for the final result?
    @Override
    public boolean isLastLvl() {
        // Play goes on while corrects stay under Config.RANDOM_POKER_LEVELS and level under
        // Config.LAST_LEVEL; reaching either limit calls gameOver. The method returns true in both
        // branches.
        if ((player.getCorrects() < Config.RANDOM_POKER_LEVELS && player.getLevel() < Config.LAST_LEVEL)) {
            updateUI();
        } else {
            gameOver();
        }
        return true;
    }

    /**
     * Walks tasks in list order and, for the first UNDONE task whose hand name equals any hand the
     * dice form, marks it DONE, records that name and returns true. Only one task is completed per
     * call even if the dice satisfy several; with no match it returns false and leaves every task
     * as it was.
     */
    @Override
    public boolean isResultFound() {
        boolean result = false;
        ArrayList<Hand> handsFound = dice.getHandsFromResult(player.getDices());
        for (Task task : player.getTasks()) {
            if (task.getStatus().equals(TaskStatus.UNDONE)) {
                for (Hand hand : handsFound) {
                    if (hand.getName().equals(task.getHand().getName())) {
                        task.setStatus(TaskStatus.DONE);
                        player.setLastHandFound(hand.getName());
                        return true;
                    }
                }
            }
        }
        return result;
    }

}
