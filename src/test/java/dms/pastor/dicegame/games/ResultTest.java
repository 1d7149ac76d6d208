/*
 * Checks Result, the screen after a game: it shows the final score and bonus, writes the score
 * into that game type's high-score list under keys made of the type name and the place from 1, and
 * after a delay shows the button back to the menu. Its buttons lead to the menu or start the same
 * game type again.
 */
package dms.pastor.dicegame.games;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import dms.pastor.dicegame.AppLauncher;
import dms.pastor.dicegame.Menu;
import dms.pastor.dicegame.R;
import dms.pastor.dicegame.cdo.GameType;
import dms.pastor.dicegame.cdo.Player;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    private static String text(Result result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @After
    public void closeGames() {
        Menu.closeAll();
    }

    @Test
    public void showsTheFinalScoreAndLeadsToMenuOrANewGame() {
        // Sound is off so the game makes no media player.
        Menu.prefs("settings").edit().putBoolean("playsound", false).commit();
        Game300 game = Menu.start(Game300.class, R.id.newGameButton, 1).get();
        Player player = Player.getCurrentPlayer();
        game.findViewById(R.id.nextturn).performClick();
        // A score of 100000 set after the roll and before done takes rank one at level 1, so done
        // opens Result.
        player.setScore(100000);
        player.setDices(new ArrayList<>(Arrays.asList(6, 6, 6, 6, 6)));
        game.findViewById(R.id.done).performClick();
        // Result is only created from the intent the game started, which is enough for its texts;
        // the buttons are checked after the looper runs.
        Result result = Robolectric.buildActivity(Result.class, shadowOf(game).getNextStartedActivity()).create().get();

        // Rank 1 at level 1: the score and a bonus of 2500.
        int finalScore = player.getScore() + 2500;
        assertEquals(String.valueOf(finalScore), text(result, R.id.finalScore_top_value));
        assertEquals("2500", text(result, R.id.bonus_value));
        assertEquals(result.getString(R.string.new_record), text(result, R.id.record_text));
        // The high-score key joins the game type with the place: first place of ONEvs300.
        assertEquals(finalScore, Menu.prefs("highscore").getInt("ONEvs3001", 0));

        // The button is hidden at first and shown once the main looper runs the delayed task.
        assertEquals(View.INVISIBLE, result.findViewById(R.id.backToMainMenu).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, result.findViewById(R.id.backToMainMenu).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.restartGame).getVisibility());

        result.findViewById(R.id.backToMainMenu).performClick();
        Intent menu = shadowOf(result).getNextStartedActivity();
        assertEquals(AppLauncher.class.getName(), menu.getComponent().getClassName());
        // The menu is started with FLAG_ACTIVITY_CLEAR_TOP alone, so screens above the menu are
        // closed.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, menu.getFlags());

        result.findViewById(R.id.restartGame).performClick();
        assertEquals(Game300.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Restarting sets the shared player's score back to 0 and keeps its game type.
        assertEquals(0, player.getScore());
        assertEquals(GameType.ONEvs300, player.getGameType());
    }

    @Test
    public void aScoreTakesItsPlaceAndShiftsTheLowerOnes() {
        // Places 1 to 3 of ONEvsCPU hold 100, 80 and 60.
        Menu.prefs("highscore").edit().putInt("ONEvsCPU1", 100).putInt("ONEvsCPU2", 80).putInt("ONEvsCPU3", 60).commit();
        Player player = Player.getPlayer(GameType.ONEvsCPU);
        player.restart(GameType.ONEvsCPU);

        // A negative score shows as 0 and does not enter the list: place 3 keeps 60 and place 4
        // reads 0.
        player.setScore(-50);
        Result result = Robolectric.buildActivity(Result.class).setup().get();
        assertEquals("0", text(result, R.id.finalScore_top_value));
        assertEquals(60, Menu.prefs("highscore").getInt("ONEvsCPU3", 0));
        assertEquals(0, Menu.prefs("highscore").getInt("ONEvsCPU4", 0));

        player.setScore(90);
        // 90 lies between 100 and 80, so it takes place 2 and the scores below move down one, 60
        // going to place 4.
        result = Robolectric.buildActivity(Result.class).setup().get();
        assertEquals(100, Menu.prefs("highscore").getInt("ONEvsCPU1", 0));
        assertEquals(90, Menu.prefs("highscore").getInt("ONEvsCPU2", 0));
        assertEquals(80, Menu.prefs("highscore").getInt("ONEvsCPU3", 0));
        assertEquals(60, Menu.prefs("highscore").getInt("ONEvsCPU4", 0));
        assertEquals("You are 2place.", ShadowToast.getTextOfLatestToast());
        // When the new score is not first, the record line shows the top score.
        assertEquals("RECORD:100", text(result, R.id.record_text));
    }
}
