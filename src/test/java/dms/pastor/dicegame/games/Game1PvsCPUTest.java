package dms.pastor.dicegame.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import dms.pastor.dicegame.Menu;
import dms.pastor.dicegame.R;
import dms.pastor.dicegame.cdo.Dice;
import dms.pastor.dicegame.cdo.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.IntSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Game1PvsCPUTest {

    private Game1PvsCPU game;
    private Player player;

    @Before
    public void startFromMenu() {
        Menu.prefs("settings").edit().putBoolean("playsound", false).commit();
        game = Menu.start(Game1PvsCPU.class, R.id.newGameButton, 2).get();
        player = Player.getCurrentPlayer();
    }

    @After
    public void closeGames() {
        Menu.closeAll();
    }

    /** Rolls, replaces the throw with the given faces from a score of 0 and ends the level. */
    private void playLevel(Integer... faces) {
        game.findViewById(R.id.nextturn).performClick();
        player.setScore(0);
        player.setDices(new ArrayList<>(Arrays.asList(faces)));
        game.findViewById(R.id.done).performClick();
    }

    /** Plays levels with the given faces until the outcome counted by outcomes() comes, or 20 levels. */
    private void playUntilCounted(IntSupplier outcomes, Integer... faces) {
        for (int level = 1; outcomes.getAsInt() == 0 && level < 20; level++) {
            if (level > 1) {
                game.findViewById(R.id.nextlevel).performClick();
            }
            playLevel(faces);
        }
    }

    private String log() {
        return ((TextView) game.findViewById(R.id.game_log)).getText().toString();
    }

    @Test
    public void theComputerThrowsAndTheBetterHandWins() {
        // Poker 6 beats every throw but the computer's own Poker 6, a draw that plays the next level.
        playUntilCounted(player::getCorrects, 6, 6, 6, 6, 6);

        int enemyPips = Dice.calcPlainPoints(player.getEnemyDices());
        assertEquals(5, player.getEnemyDices().size());
        assertEquals("Result: You won!\nYou: Poker 6 vs  Enemy "
                + Dice.getHandFromResult(player.getEnemyDices(), false).getName(), log());
        // 30 pips, less the computer's, then Poker 6's 1002 points and the 30 pips again.
        assertEquals(30 - enemyPips + 1002 + 30, player.getScore());
        assertEquals(1, player.getCorrects());
    }

    @Test
    public void aLostLevelCostsAHundredMore() {
        // A bust loses to nearly every throw; a rare draw just plays the next level.
        playUntilCounted(player::getMistakes, 1, 2, 3, 4, 6);
        assertTrue(log().startsWith("Result: You lost!\nYou: Bust vs  Enemy "));
        assertEquals(16 - Dice.calcPlainPoints(player.getEnemyDices()) - 100, player.getScore());
    }

    @Test
    public void atLevel25TheScoreGoesIntoTheHighScoresAndTheGameCloses() {
        for (int level = 1; level < 25; level++) {
            playLevel(1, 2, 3, 4, 6);
            game.findViewById(R.id.nextlevel).performClick();
        }
        playLevel(6, 6, 6, 6, 6);

        int score = player.getScore();
        assertTrue(score > 0);
        assertEquals(score, Menu.prefs("highscore").getInt("ONEvsCPU1", 0));
        assertEquals("GAME OVER!\nYour score:" + score, ShadowToast.getTextOfLatestToast());
        assertTrue(game.isFinishing());
    }
}
