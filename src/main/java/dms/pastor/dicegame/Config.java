/*
 * Game-wide constants and the scoring rules, all static and all reading the shared Player returned
 * by Player.getCurrentPlayer(). calcScore turns a winning Hand into points for the current turn.
 * calcBonusScore picks an end-of-game bonus routine by the player's game type and stores the
 * result with setBonusScore, and getFinalScore adds that stored bonus to the score, so
 * calcBonusScore has to run first for the final score to include this game's bonus.
 * getEnemiesFor300 builds the opponent list for the 300 game.
 */
package dms.pastor.dicegame;

import android.util.Log;

import dms.pastor.dicegame.cdo.Enemy;
import dms.pastor.dicegame.cdo.Hand;
import dms.pastor.dicegame.cdo.Player;

import java.util.ArrayList;
import java.util.Random;

public class Config {
    private static final String TAG = "Settings";
    public static final String TAG_PREFIX = "dms.pastor dicegame ";
    public static final String AD_INTERSTITIAL_UNIT = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Target level for the random game: calcBonusScoreForRandom pays for each level short of it.
     */
    public static final int LAST_LEVEL = 25;
    /**
     * Level at or above which the 300 game pays 75% of the score instead of a fixed bonus.
     */
    public static final int LAST_LEVEL_300 = 300;
    /**
     * Length of the list built by getEnemiesFor300; the last band there takes every index from 200
     * up, so changing this only resizes that band.
     */
    public static final int ENEMIES_SIZE = 300;
    public static final int HIGHSCORE_SIZE = 50;
    public static final int ENEMY_MAX_BONUS = 218;
    public static final int ENEMY_WON_PENALTY = 100;
    public static final int RESET_SCORE = -1;
    public static final boolean DEFAULT_VIBRATE = true;
    public static final long VIBRATE_ON_FIRST_TURN = 100; // ms
    public static final long[] VIBRATE_ON_MISTAKE = new long[]{0, 200, 100, 150, 50};
    public static final boolean DEFAULT_PLAY_SOUND = true;
    public static final long REFRESH = 100;
    /**
     * The max level for random game
     */
    public static int RANDOM_POKER_LEVELS = 18;
    /**
     * Default username.
     */
    public static String DEFAULT_USERNAME = "Nameless";

    /**
     * @param hand Score for given hand.
     * @return Returns the score for a given hand.
     */
    public static int calcScore(Hand hand) {
        // TODO check score formula for random game.
        int points = hand.getBonusPoints();
        points = calcBonusScoreFor300(hand, points);
        // The turn number scales the points: full value on turn 1, less on turns 2 and 3, and
        // nothing on any other turn, including 0.
        switch (Player.getCurrentPlayer().getTurn()) {
            case 1:
                break;
            case 2:
                // For example, 100 points become 100 * 7 / 8 = 87 on turn 2 and 100 * 3 / 4 = 75
                // on turn 3, because the integer division truncates before Math.round runs.
                points = Math.round(points * 7 / 8);
                break;
            case 3:
                points = Math.round(points * 3 / 4);
                break;
            default:
                points = 0;
        }
        return points;

    }

    /**
     * To calculate the final score.
     *
     * @return the calculated final score.
     */
    public static int getFinalScore() {
        Player player = Player.getCurrentPlayer();

        int finalScore = (player.getScore() + player.getBonusScore());
        // A negative total is floored at zero; for example, a score of -50 plus a bonus of 20
        // gives 0.
        if (finalScore <= 0) finalScore = 0;
        return finalScore;
    }

    /**
     * Calculate bonus score for all game types.
     */
    public static void calcBonusScore() {
        Player player = Player.getCurrentPlayer();
        switch (player.getGameType()) {
            case ONEvsCPU:
                player.getScore();

                break;
            case ONEvs300:
                calcBonusScoreForFinish300();
                break;
            case RANDOM_POKER:
                calcBonusScoreForRandom();
                break;
            default:
                Log.w(TAG, "Unable to calc final score.(Unknown game type)");
        }
    }

    /**
     * Calculate score for play duel mode.
     *
     * @param hand  the winner hand
     * @param score the score to calculate.
     * @return final score.
     */
    private static int calcBonusScoreFor300(Hand hand, int score) {
        // TODO be more accurate.
        switch (hand) {
            // The duel bonus is added to the hand's own bonus points; for example, POKER_4 adds 60
            // * 2 + 15 = 135.
            case POKER_6:
                score += 225;
                break;
            case POKER_4:
            case POKER_5:
                score += (60 * 2 + 15);
                break;
            case POKER_1:
            case POKER_2:
            case POKER_3:
            case POKER_ANY:
                score += 120;
                break;
            case QUAD_4:
            case QUAD_5:
            case QUAD_6:
                score += 80;
                break;
            case QUAD_1:
            case QUAD_2:
            case QUAD_3:
            case QUAD_ANY:
                score += 60;
                break;
            case FULL_6_5:
            case FULL_6_4:
            case FULL_6_3:
            case FULL_6_2:
            case FULL_6_1:
            case FULL_5_6:
            case FULL_5_4:
            case FULL_5_3:
            case FULL_5_2:
            case FULL_5_1:
            case FULL_4_6:
            case FULL_3_6:
            case FULL_2_6:
            case FULL_1_6:
            case FULL_ANY:
                score += 25;
                break;
            // Hands not listed add nothing and only log a warning.
            default:
                // no bonus
                Log.w(TAG, "No bonus");
        }
        return score;
    }

    /**
     * Calculate final bonus score for finish 300 game.
     */
    private static void calcBonusScoreForFinish300() {
        Player player = Player.getCurrentPlayer();
        int score = 0;
        // For example, a score of 1000 at level 300 gives 1000 - 250 = 750; levels 200 to 299 get
        // no bonus, and lower level bands get larger fixed amounts.
        if (player.getLevel() >= Config.LAST_LEVEL_300) { // if reach 300 level get 75% of current score
            score = player.getScore() - player.getScore() / 4; // 75 %
        } else if (player.getLevel() < 100) {
            score += 2500;
        } else if (player.getLevel() < 150) {
            score += 750;
        } else if (player.getLevel() < 200) {
            score += 125;
        }
        player.setBonusScore(score);
    }

    /**
     * Calculate final bonus score for random game.
     */
    private static void calcBonusScoreForRandom() {
        Player player = Player.getCurrentPlayer();
        int score = 0;
        // For example, level 20 with 14 correct answers and one mistake gives (25 - 20) * 125 =
        // 625, plus (14 - 10) * 2 = 8, plus 125 + 50 + 13 = 188, for 821; four or more mistakes
        // add nothing from the switch.
        if (player.getLevel() < Config.LAST_LEVEL) score += (Config.LAST_LEVEL - player.getLevel()) * 125;
        if (player.getCorrects() > 10) score += (player.getCorrects() - 10) * 2;

        // Cases fall through: fewer mistakes collect every lower bonus too.
        switch (player.getMistakes()) {
            case 0:
                score += 500;
            case 1:
                score += 125;
            case 2:
                score += 50;
            case 3:
                score += 13;
        }

        player.setBonusScore(score);
    }

    /**
     * Set enemies for ONEvs300 game.
     *
     * @return List of enemies, in this order:
     * 25 Veteran
     * 50 Experienced
     * 50 Beginners
     * 50 Dicers
     * 25 All types
     * 100 Random
     */
    public static ArrayList<Enemy> getEnemiesFor300() {
        ArrayList<Enemy> enemies = new ArrayList<>();
        // Each enemy's type is fixed by its index band, and it starts with a random score from 0
        // up to one less than that band's bound, for example 0 to 3199 for veterans.
        for (int i = 0; i < Config.ENEMIES_SIZE; i++) {
            if (i < 25) {
                enemies.add(new Enemy(Enemy.EnemyType.VETERAN));
                enemies.get(i).addScore(new Random().nextInt(3200));
            } else if (i >= 25 && i < 75) {
                enemies.add(new Enemy(Enemy.EnemyType.EXPERIENCED));
                enemies.get(i).addScore(new Random().nextInt(3800));
            } else if (i >= 75 && i < 125) {
                enemies.add(new Enemy(Enemy.EnemyType.BEGINNER));
                enemies.get(i).addScore(new Random().nextInt(1600));
            } else if (i >= 125 && i < 175) {
                enemies.add(new Enemy(Enemy.EnemyType.DICER));
                enemies.get(i).addScore(new Random().nextInt(2000));
            } else if (i >= 175 && i < 200) {
                Enemy.EnemyType[] enemyTypes = Enemy.EnemyType.values();
                // This band draws uniformly from every EnemyType constant, so it can also produce
                // VETERAN, RANDOM or any other type.
                enemies.add(new Enemy(enemyTypes[new Random().nextInt(enemyTypes.length)]));
                enemies.get(i).addScore(new Random().nextInt(5000));
            } else {
                enemies.add(new Enemy(Enemy.EnemyType.RANDOM));
                enemies.get(i).addScore(new Random().nextInt(4000));
            }
        }
        return enemies;
    }


}
