/*
 * Runs a dice game mode in which the player's score is ranked against a static table of computer
 * enemies, shown as a ten-row window of the leaderboard around the player. onCreate binds the
 * views and, when the player has no game in progress, calls setupGame then setupLevel. Each level,
 * performTurn adds a score to every enemy by its type, re-sorts the table by descending score and
 * redraws. firstTurn then throws the player's five dice, and result scores the player's hand
 * before isLastLvl either ends the game or trims the score. updateUI reads the window that
 * displayNear10 builds into near10 and the player's five dice, so both must be filled before it
 * runs.
 */
package dms.pastor.dicegame.games;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import dms.pastor.dicegame.cdo.Enemy;
import dms.pastor.dicegame.cdo.GameType;
import dms.pastor.dicegame.cdo.Hand;
import dms.pastor.dicegame.cdo.Player;
import dms.pastor.dicegame.cdo.Unit;
import dms.pastor.dicegame.utils.DomUtils;
import dms.pastor.dicegame.utils.Utils;

import java.util.ArrayList;
import java.util.Random;

public class Game300 extends Game {

    private AdView adView;

    EditText game_log;
    TextView score;
    TextView levelValue;
    TextView turn;
    TextView time_elapsed_value;

    /**
     * Position, name and score cells for the ten visible table rows; updateUI fills row n from
     * near10 entry n-1 through setTableRow.
     */
    TextView t1pos;
    TextView t2pos;
    TextView t3pos;
    TextView t4pos;
    TextView t5pos;
    TextView t6pos;
    TextView t7pos;
    TextView t8pos;
    TextView t9pos;
    TextView t10pos;

    TextView t1name;
    TextView t2name;
    TextView t3name;
    TextView t4name;
    TextView t5name;
    TextView t6name;
    TextView t7name;
    TextView t8name;
    TextView t9name;
    TextView t10name;

    TextView t1;
    TextView t2;
    TextView t3;
    TextView t4;
    TextView t5;
    TextView t6;
    TextView t7;
    TextView t8;
    TextView t9;
    TextView t10;

    /**
     * Rebuilt by each displayNear10 call with ten rows, one of which may be the player; updateUI
     * reads entries 0 to 9 directly.
     */
    ArrayList<Unit> near10 = new ArrayList<>();
    // Kept with the shared player's game, so an instance opened while that game is in progress
    // finds the same table.
    static ArrayList<Enemy> enemies;

    /**
     * Replaced in onCreate by the player for GameType.ONEvs300, so this value only holds until
     * onCreate runs.
     */
    Player player = Player.getCurrentPlayer();
    Dice dice = new Dice();
    SharedPreferences settings;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.game300);

        // Score, level, turn, dice and timer all live on this player object, which is why a
        // recreated activity can skip setup when a game is in progress.
        player = Player.getPlayer(GameType.ONEvs300);

        settings = getSharedPreferences("settings", MODE_PRIVATE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        time_elapsed_value = (TextView) findViewById(R.id.time_elapsed_value);

        turn = (TextView)findViewById(R.id.current_turn);

        next_turn = (Button) findViewById(R.id.nextturn);
        next_turn.setOnClickListener(this);

        next_level = (Button) findViewById(R.id.nextlevel);
        next_level.setOnClickListener(this);

        doneButton = (Button) findViewById(R.id.done);
        doneButton.setOnClickListener(this);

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

        levelValue = (TextView) findViewById(R.id.current_lvl);
        score = (TextView) findViewById(R.id.current_score);

        t1pos = (TextView) findViewById(R.id.t1_pos);
        t2pos = (TextView) findViewById(R.id.t2_pos);
        t3pos = (TextView) findViewById(R.id.t3_pos);
        t4pos = (TextView) findViewById(R.id.t4_pos);
        t5pos = (TextView) findViewById(R.id.t5_pos);
        t6pos = (TextView) findViewById(R.id.t6_pos);
        t7pos = (TextView) findViewById(R.id.t7_pos);
        t8pos = (TextView) findViewById(R.id.t8_pos);
        t9pos = (TextView) findViewById(R.id.t9_pos);
        t10pos = (TextView) findViewById(R.id.t10_pos);

        t1name = (TextView) findViewById(R.id.t1_name);
        t2name = (TextView) findViewById(R.id.t2_name);
        t3name = (TextView) findViewById(R.id.t3_name);
        t4name = (TextView) findViewById(R.id.t4_name);
        t5name = (TextView) findViewById(R.id.t5_name);
        t6name = (TextView) findViewById(R.id.t6_name);
        t7name = (TextView) findViewById(R.id.t7_name);
        t8name = (TextView) findViewById(R.id.t8_name);
        t9name = (TextView) findViewById(R.id.t9_name);
        t10name = (TextView) findViewById(R.id.t10_name);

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

        game_log =(EditText) findViewById(R.id.game_log);

        // Setup runs only for a fresh game; an in-progress game keeps the player's state and the
        // static enemies table as they are.
        if (!player.isGameInProgress()) {
            setupGame();
            setupLevel();
        }
        adView = (AdView) findViewById(R.id.adView);
        // Failures while loading the ad are caught and logged, so they do not stop the activity
        // from starting.
        try {
            AdRequest adRequest = Utils.getAdRequest();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            Log.d(getString(R.string.am_e), getString(R.string.am_e_msg) + e.getMessage());
        }
    }

    @Override
    public void setupGame() {
        // The player is restarted before the enemies table is built and sorted, and the game clock
        // starts only after both.
        player.restart(GameType.ONEvs300);
        createEnemies();
        player.getGameTime().start();
    }

    @Override
    public void setupLevel() {
        // Resets the turn counter to 0 for the new level; updateUI hides the next-turn button once
        // the counter reaches 3.
        player.addLevel();
        player.setTurn(0);

        // performTurn ends in updateUI, which reads five entries from player.getDices(). The
        // player's dice list must therefore already hold five values before this call, not only
        // after setDices below.
        performTurn();
        // Re-arms the next-turn handling for the new level and sets the button states: next-level
        // off, next-turn on, done off until firstTurn shows it.
        wasAlreadyPressed = false;
        buttonActivated(next_level, false);

        buttonActivated(next_turn, true);
        buttonActivated(doneButton, false);

        next_turn.setEnabled(true);
        // Dice are cleared only after the enemies have played; the answer toggles then return to
        // their defaults and the screen is redrawn with the empty dice.
        player.setDices(player.getEmptyDices());
        backToDefaultDices();
        updateUI();
    }

    @Override
    public void firstTurn() {
        // Vibrates only when a vibrator service was found and the stored "vibrate" setting is
        // true; a missing setting counts as false.
        if (vibrator != null && settings.getBoolean("vibrate", false)) {
            vibrator.vibrate(Config.VIBRATE_ON_FIRST_TURN);
        }

        buttonActivated(next_level, false);
        displayNear10();
        // Five fresh dice for the player; updateUI below shows them on the five answer toggles,
        // which are enabled and unchecked here.
        player.setDices(Dice.throwADices(5));
        this.setEnabled(true, true);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setEnabled(true);
        this.setChecked4Answers(false);
        updateUI();
    }

    @Override
    public void result() {
        // Locks the dice toggles and swaps the turn buttons for the next-level button, so the dice
        // cannot change after they are scored.
        setEnabled(false, false);

        next_level.setEnabled(true);
        next_level.setVisibility(View.VISIBLE);
        next_turn.setEnabled(false);
        next_turn.setVisibility(View.GONE);
        doneButton.setEnabled(false);
        doneButton.setVisibility(View.GONE);
        // The bonus is the hand's score from Config plus the dice's plain points; for example, a
        // hand worth 20 with plain points of 15 adds 35.
        Hand hand = Dice.getHandFromResult(player.getDices(), false);
        int bonus = Config.calcScore(hand) + Dice.calcPlainPoints(player.getDices());

        game_log.setText(hand.getName() + "\nBonus:" + bonus);
        player.addScore(bonus);
        setResultButtons();
        this.setChecked4Answers(false);
        setResultDice();
        // isLastLvl decides whether the game ends or the score is trimmed, and it redraws in
        // either case.
        isLastLvl();
    }

    @Override
    public boolean isResultFound() {
        // Always false, so no caller can find a result through this check.
        return false;
    }


    /**
     * Gives every enemy one round of scoring, each from its own five thrown dice, then re-sorts
     * the table and redraws. It changes neither the player's turn nor the player's score.
     */
    public void performTurn() {
        for (Enemy e : enemies) {
            ArrayList<Integer> enemyDiceResults = Dice.throwADices(5);
            switch (e.getType()) {
                case RANDOM:
                    // RANDOM ignores its dice and adds a value from 0 up to ENEMY_MAX_BONUS - 1.
                    e.addScore(new Random().nextInt(Config.ENEMY_MAX_BONUS));
                    break;
                case DICER:
                    e.addScore(Dice.calcPlainPoints(enemyDiceResults));
                    break;
                case BEGINNER:
                    e.addScore(Dice.getHandFromResult(enemyDiceResults, false).getPriority() +
                            Dice.calcPlainPoints(enemyDiceResults));
                    break;
                case EXPERIENCED:
                    e.addScore(Dice.getHandFromResult(enemyDiceResults, false).getBonusPoints());
                    break;
                case VETERAN:
                    // VETERAN picks a branch by comparing bonus point values, not hand identity,
                    // so any hand whose bonus equals POKER_6's takes the first branch. The four
                    // matched cases add POKER_1's bonus plus a fixed priority and the plain
                    // points; every other hand adds its own bonus, priority and plain points.
                    if (Dice.getHandFromResult(enemyDiceResults, false).getBonusPoints() == Hand.POKER_6.getBonusPoints()) {
                        e.addScore(Hand.POKER_1.getBonusPoints() + Hand.POKER_3.getPriority() + Dice.calcPlainPoints(enemyDiceResults));
                    } else if (Dice.getHandFromResult(enemyDiceResults, false).getBonusPoints() == Hand.POKER_5.getBonusPoints()) {
                        e.addScore(Hand.POKER_1.getBonusPoints() + Hand.POKER_2.getPriority() + Dice.calcPlainPoints(enemyDiceResults));
                    } else if (Dice.getHandFromResult(enemyDiceResults, false).getBonusPoints() == Hand.POKER_4.getBonusPoints()) {
                        e.addScore(Hand.POKER_1.getBonusPoints() + Hand.POKER_1.getPriority() + Dice.calcPlainPoints(enemyDiceResults));
                    } else if (Dice.getHandFromResult(enemyDiceResults, false).getBonusPoints() == Hand.POKER_3.getBonusPoints()) {
                            e.addScore(Hand.POKER_1.getBonusPoints() + Hand.POKER_1.getPriority() + Dice.calcPlainPoints(enemyDiceResults));
                    } else {
                        e.addScore(Dice.getHandFromResult(enemyDiceResults, false).getBonusPoints() +
                                Dice.getHandFromResult(enemyDiceResults, false).getPriority() +
                                Dice.calcPlainPoints(enemyDiceResults));
                    }
                    break;
                // Any other enemy type scores like BEGINNER: hand priority plus plain points.
                default:
                    e.addScore(Dice.getHandFromResult(enemyDiceResults, false).getPriority() +
                            Dice.calcPlainPoints(enemyDiceResults));
                    break;
            }
        }
        // The sort must come before displayNear10, because findPlayerPosition and the window both
        // depend on descending order.
        sortTable();
        displayNear10();
        updateUI();
    }


    /**
     * Builds the ten-row window from the sorted enemies, inserting the player at
     * findPlayerPosition and moving every enemy below the player down one rank. Enemy index x
     * holds rank x+1 above the player and rank x+2 below.
     */
    private void displayNear10() {
        near10.clear();
        int pos = findPlayerPosition();
        boolean playerPlaced = false;

        // Near the top, the window is ranks 1 to 10, and once the player's row is placed, later
        // rows read index x-1. For pos 3: ranks 1-2 come from indices 0-1, rank 3 is YOU, and
        // ranks 4-10 come from indices 2-8.
        if (pos <= 10) {
            for (int x = 0; x < 10; x++) {
                Unit unit;
                if (playerPlaced) {
                    unit = new Unit(x + 1, enemies.get(x - 1).getType().name(), enemies.get(x - 1).getScore(), false);
                } else if ((x + 1) == pos) {
                    unit = new Unit(x + 1, "YOU", player.getScore(), true);
                    playerPlaced = true;
                } else {
                    unit = new Unit(x + 1, enemies.get(x).getType().name(), enemies.get(x).getScore(), false);
                }
                near10.add(unit);
            }
        } else if (pos < 292) {
            for (int x = pos - 5; x < pos + 5; x++) {
                Unit unit;
                if ((x + 1) < pos) {
                    unit = new Unit(x + 1, enemies.get(x).getType().name(), enemies.get(x).getScore(), false);
                } else if ((x + 1) == pos) {
                    unit = new Unit(x + 1, "YOU", player.getScore(), true);
                } else {
                    unit = new Unit(x + 1, enemies.get(x - 1).getType().name(), enemies.get(x - 1).getScore(), false);
                }
                near10.add(unit);
            }
        } else {
            for (int x = 291; x < 301; x++) {
                Unit unit;
                if (playerPlaced) {
                    unit = new Unit(x + 1, enemies.get(x - 1).getType().name(), enemies.get(x - 1).getScore(), false);
                } else if ((x + 1) == pos) {
                    unit = new Unit(x + 1, "YOU", player.getScore(), true);
                    playerPlaced = true;
                } else {
                    unit = new Unit(x + 1, enemies.get(x).getType().name(), enemies.get(x).getScore(), false);
                }
                near10.add(unit);
            }
        }
    }


    /**
     * Orders the enemies in place by descending score; equal scores are never swapped, so tied
     * enemies keep their relative order. A null table is left untouched.
     */
    public void sortTable() {
        if (enemies == null) {
            return;
        }

        // Shaker Sort, descending by score
        for (int i = 0; i < enemies.size()/2; i++) {
            // After pass i, the first i and last i positions are final, so both inner loops work
            // only on the unsorted middle.
            boolean done = true;

            // Bubble elements forward
            for (int j = i; j < enemies.size() - i - 1; j++) {
                // The forward pass carries the lowest remaining score to the back of the unsorted
                // range.
                if (enemies.get(j).getScore() < enemies.get(j + 1).getScore()) {
                    Enemy tmp = enemies.get(j);
                    enemies.set(j, enemies.get(j + 1));
                    enemies.set(j + 1, tmp);

                    done = false;
                }
            }

            // Bubble elements backward
            for (int j = enemies.size() - 2 - i; j > i; j--) {
                // The backward pass carries the highest remaining score to the front of the
                // unsorted range.
                if (enemies.get(j).getScore() > enemies.get(j - 1).getScore()) {
                    Enemy tmp = enemies.get(j);
                    enemies.set(j, enemies.get(j - 1));
                    enemies.set(j - 1, tmp);

                    done = false;
                }
            }

            // If no swaps, then guaranteed to be in order
            if (done == true) {
                break;
            }
        }
    }


    /**
     * Assumes enemies is already sorted by descending score. Returns the 1-based rank of the first
     * enemy the player strictly beats, so a tie ranks the player below that enemy. If no enemy is
     * beaten the player is last, at enemies.size() + 1.
     */
    public int findPlayerPosition() {
        for (int x = 0; x < enemies.size(); x++) {
            if (player.getScore() > enemies.get(x).getScore()) {
                return x + 1;
            }
        }
        return enemies.size() + 1;
    }

    @Override
    public void updateUI() {
        // Rebuilds the window first, so the rows drawn below match the current enemy order and
        // player score.
        displayNear10();
        time_elapsed_value.setText(DomUtils.getResultTimeAsString(player.getGameTime().calcCurrentTime()));
        turn.setText(String.valueOf(player.getTurn()));
        setTableRow(t1pos, t1name, t1, near10.get(0));
        setTableRow(t2pos, t2name, t2, near10.get(1));
        setTableRow(t3pos, t3name, t3, near10.get(2));
        setTableRow(t4pos, t4name, t4, near10.get(3));
        setTableRow(t5pos, t5name, t5, near10.get(4));
        setTableRow(t6pos, t6name, t6, near10.get(5));
        setTableRow(t7pos, t7name, t7, near10.get(6));
        setTableRow(t8pos, t8name, t8, near10.get(7));
        setTableRow(t9pos, t9name, t9, near10.get(8));
        setTableRow(t10pos, t10name, t10, near10.get(9));
        score.setText(String.valueOf(player.getScore()));
        // dice is set when the field is initialised and is not reassigned in this class, so this
        // block runs on each call and needs five player dice.
        if (dice != null) {
            answer1.setText(player.getDices().get(0).toString());
            answer2.setText(player.getDices().get(1).toString());
            answer3.setText(player.getDices().get(2).toString());
            answer4.setText(player.getDices().get(3).toString());
            answer5.setText(player.getDices().get(4).toString());
            // The total is shown as a fixed "/300", while isLastLvl ends the game at
            // Config.LAST_LEVEL_300.
            levelValue.setText(String.valueOf(player.getLevel()) + "/300");
        }
        // From turn 3 on, the next-turn button is hidden; it is the same view as next_turn, looked
        // up again by id.
        if (player.getTurn() >= 3) {
            Button nextplay = (Button) findViewById(R.id.nextturn);
            nextplay.setVisibility(View.GONE);
        }
    }

    /**
     * Ranks 1 to 3 get their own colours, ranks 4 to 10 green, and other ranks fall to the else
     * branch colour. The player's row is then always recoloured grey, whatever its rank.
     */
    public void setTableRow(TextView pos, TextView name, TextView score, Unit unit) {
        if (unit.getPos() == 1) {
            pos.setTextColor(Color.RED);
        } else if (unit.getPos() == 2) {
            pos.setTextColor(Color.rgb(255, 64, 0));
        } else if (unit.getPos() == 3) {
            pos.setTextColor(Color.rgb(255, 224, 0));
        } else if ((unit.getPos() >= 4) && (unit.getPos() <= 10)) {
            pos.setTextColor(Color.GREEN);
        } else {
            pos.setTextColor(Color.rgb(154, 205, 50));
        }
        if (unit.isPlayer()) {
            pos.setTextColor(Color.rgb(224, 224, 224));
        }
        // The rank shown is the window rank that displayNear10 computed, so enemies below the
        // player show one more than their index plus one.
        pos.setText(String.valueOf(unit.getPos()));
        name.setText(unit.getName());
        score.setText(String.valueOf(unit.getScore()));
    }

    public void createEnemies() {
        // Replaces the static table, dropping the enemies of any earlier game, and sorts it so the
        // first ranking is correct.
        enemies = Config.getEnemiesFor300();
        sortTable();
    }

    @Override
    public boolean isLastLvl() {
        // The game ends when the player tops the table or the level reaches Config.LAST_LEVEL_300.
        // Otherwise the score loses level*4/11 with integer division: level 10 loses 3, and level
        // 2 loses nothing.
        if (findPlayerPosition() == 1 || player.getLevel() >= Config.LAST_LEVEL_300) {
            gameOver();
        } else {
            player.reduceScore(player.getLevel() * 4 / 11);
            updateUI();
        }
        // Runs in both branches, so the screen is redrawn even after gameOver; the method always
        // returns true.
        endOfLevel();
        return true;
    }

    private void endOfLevel() {
        updateUI();
    }
}
