/*
 * Plays Game300 as a player starts it from the menu: enemies gain points each level, the player
 * scores hands and pays a cost that grows with the level, a ten-row table shows the places around
 * the player, and reaching rank one or the last level opens Result. Sound is turned off before
 * each start, and the game is closed after each test so its timer stops.
 */
package dms.pastor.dicegame.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import dms.pastor.dicegame.Config;
import dms.pastor.dicegame.Menu;
import dms.pastor.dicegame.R;
import dms.pastor.dicegame.cdo.Enemy;
import dms.pastor.dicegame.cdo.Player;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Game300Test {

    private Game300 game;
    private Player player;

    @Before
    public void startFromMenu() {
        // Sound is switched off so no media player is made for the rolls.
        Menu.prefs("settings").edit().putBoolean("playsound", false).commit();
        game = Menu.start(Game300.class, R.id.newGameButton, 1).get();
        player = Player.getCurrentPlayer();
    }

    @After
    public void closeGames() {
        Menu.closeAll();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Sums every enemy's score, so the test sees that enemies scored without knowing which ones.
     */
    private int totalEnemyScore() {
        int total = 0;
        for (Enemy enemy : game.enemies) {
            total += enemy.getScore();
        }
        return total;
    }

    /**
     * Rolls, replaces the thrown dice with five sixes (Poker 6) and ends the level.
     */
    private void rollSixesAndFinish() {
        game.findViewById(R.id.nextturn).performClick();
        player.setDices(new ArrayList<>(Arrays.asList(6, 6, 6, 6, 6)));
        game.findViewById(R.id.done).performClick();
    }

    @Test
    public void enemiesScoreEachLevelAndEachLevelCostsPoints() {
        assertEquals(Config.ENEMIES_SIZE, game.enemies.size());
        int before = totalEnemyScore();
        // Moving on takes the player from level 1 to 2 and lets the enemies score.
        game.findViewById(R.id.nextlevel).performClick();
        assertEquals(2, player.getLevel());
        assertTrue(totalEnemyScore() > before);

        for (int i = 0; i < 20; i++) {
            // After the click above the level is 2, so 20 more make it 22.
            player.addLevel();
        }
        rollSixesAndFinish();
        // Poker 6 scores 1032; level 22 costs 22 * 4 / 11 = 8.
        assertEquals(1032 - 8, player.getScore());
        assertEquals("Poker 6\nBonus:1032", text(R.id.game_log));
    }

    /**
     * Widgets of the ten table rows, first row first.
     */
    private static final int[] POS = {R.id.t1_pos, R.id.t2_pos, R.id.t3_pos, R.id.t4_pos, R.id.t5_pos,
            R.id.t6_pos, R.id.t7_pos, R.id.t8_pos, R.id.t9_pos, R.id.t10_pos};
    private static final int[] NAME = {R.id.t1_name, R.id.t2_name, R.id.t3_name, R.id.t4_name, R.id.t5_name,
            R.id.t6_name, R.id.t7_name, R.id.t8_name, R.id.t9_name, R.id.t10_name};
    private static final int[] VALUE = {R.id.t1_value, R.id.t2_value, R.id.t3_value, R.id.t4_value, R.id.t5_value,
            R.id.t6_value, R.id.t7_value, R.id.t8_value, R.id.t9_value, R.id.t10_value};

    /** Gives the player the score and checks the ten rows shown around the player's rank. */
    private void assertTableForScore(int score) {
        player.setScore(score);
        game.updateUI();
        int rank = game.findPlayerPosition();
        // The top ten, the bottom ten, or else the player fifth of ten.
        int firstRow = rank <= 10 ? 1 : (rank < 292 ? rank - 4 : 292);
        for (int row = 0; row < 10; row++) {
            int label = firstRow + row;
            assertEquals(String.valueOf(label), text(POS[row]));
            if (label == rank) {
                assertEquals("YOU", text(NAME[row]));
            } else {
                // Enemies above the player keep their place; those below move down one.
                Enemy enemy = game.enemies.get(label < rank ? label - 1 : label - 2);
                assertEquals(enemy.getType().name(), text(NAME[row]));
                assertEquals(String.valueOf(enemy.getScore()), text(VALUE[row]));
            }
        }
    }

    @Test
    public void tableShowsTheTenRowsAroundThePlayersRank() {
        // One point above the fourth enemy puts the player among the top ten.
        assertTableForScore(game.enemies.get(3).getScore() + 1);
        // One point above the 150th enemy lands in the middle, where the player is shown fifth.
        assertTableForScore(game.enemies.get(149).getScore() + 1);
        assertTableForScore(0);
        // A score of 0 puts the player last, on the tenth row.
        assertEquals("YOU", text(R.id.t10_name));
    }

    @Test
    public void endsAtRankOneOrLevel300AndOpensResult() {
        // So high a score takes rank one at level 1, which ends the game and starts Result.
        player.setScore(1000000);
        rollSixesAndFinish();
        assertEquals(Result.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // The game is still open; the player is then put at the last level with no score, so only
        // the level can end it.
        game.findViewById(R.id.nextlevel).performClick();
        player.setScore(0);
        while (player.getLevel() < Config.LAST_LEVEL_300) {
            player.addLevel();
        }
        rollSixesAndFinish();
        assertEquals(Result.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
