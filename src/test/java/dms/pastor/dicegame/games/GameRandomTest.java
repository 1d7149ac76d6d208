/*
 * Plays GameRandom as started from the menu's first new-game item: 18 tasks are listed, each roll
 * throws all five dice or only the marked ones, and done checks the throw against the tasks,
 * scoring a match or counting a mistake. The game ends after level 25 or once 18 tasks are done,
 * opening Result. The controller is kept so one test can take the activity through its life cycle.
 */
package dms.pastor.dicegame.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import dms.pastor.dicegame.Menu;
import dms.pastor.dicegame.R;
import dms.pastor.dicegame.cdo.Hand;
import dms.pastor.dicegame.cdo.Player;
import dms.pastor.dicegame.cdo.Task;
import dms.pastor.dicegame.cdo.TaskStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameRandomTest {

    private ActivityController<GameRandom> controller;
    private GameRandom game;
    private Player player;

    @Before
    public void startFromMenu() {
        Menu.prefs("settings").edit().putBoolean("playsound", false).commit();
        // Item 0 of the new-game dialog leads to GameRandom.
        controller = Menu.start(GameRandom.class, R.id.newGameButton, 0);
        game = controller.get();
        player = Player.getCurrentPlayer();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        game.findViewById(id).performClick();
    }

    private static ArrayList<Integer> dice(Integer... faces) {
        return new ArrayList<>(Arrays.asList(faces));
    }

    @After
    public void closeGames() {
        Menu.closeAll();
    }

    @Test
    public void listsTasksRollsAndThrowsAgainOnlyTheMarkedDice() {
        int[] titles = {R.id.t1_title, R.id.t2_title, R.id.t3_title, R.id.t4_title, R.id.t5_title, R.id.t6_title,
                R.id.t7_title, R.id.t8_title, R.id.t9_title, R.id.t10_title, R.id.t11_title, R.id.t12_title,
                R.id.t13_title, R.id.t14_title, R.id.t15_title, R.id.t16_title, R.id.t17_title, R.id.t18_title};
        Set<String> names = new HashSet<>();
        for (int id : titles) {
            names.add(text(id));
        }
        // The 18 titles all differ, and an undone task shows "_" as its value.
        assertEquals(18, names.size());
        assertEquals("_", text(R.id.t18_value));

        click(R.id.nextturn);
        for (int face : player.getDices()) {
            assertTrue(face >= 1 && face <= 6);
        }
        // Zero faces cannot be rolled, so after the next roll a non-zero die shows it was thrown
        // again and a zero shows it was kept.
        player.setDices(dice(0, 0, 0, 0, 0));
        // Marking dice 1 and 3 puts them up for a new throw; a marked die shows "??".
        click(R.id.answer1);
        click(R.id.answer3);
        assertEquals("??", text(R.id.answer1));
        click(R.id.nextturn);

        assertEquals(2, player.getTurn());
        assertTrue(player.getDices().get(0) > 0 && player.getDices().get(2) > 0);
        // The unmarked dice 2, 4 and 5 keep their zeros.
        assertEquals(dice(0, 0, 0), dice(player.getDices().get(1), player.getDices().get(3), player.getDices().get(4)));
    }

    @Test
    public void doneWithATaskHandMarksItAndScores() {
        // The first task is made a Poker 6, and the throw below is replaced to match it.
        player.getTasks().set(0, new Task(Hand.POKER_6, TaskStatus.UNDONE));
        click(R.id.nextturn);
        player.setDices(dice(6, 6, 6, 6, 6));
        click(R.id.done);

        // A done task shows "V" in place of "_".
        assertEquals("V", text(R.id.t1_value));
        assertEquals(1, player.getCorrects());
        // Poker 6: 777 points, 225 more from the bonus table, and the 30 pips.
        assertEquals(1032, player.getScore());
        // A finished level hides the roll button and shows the one for the next level, which
        // brings the roll button back.
        assertEquals(View.VISIBLE, game.findViewById(R.id.nextlevel).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.nextturn).getVisibility());

        click(R.id.nextlevel);
        assertEquals(2, player.getLevel());
        assertEquals(View.VISIBLE, game.findViewById(R.id.nextturn).getVisibility());
    }

    @Test
    public void aMissCountsAMistakeAndTakesThePenalty() {
        // With every task done no throw can match one, so done counts a mistake.
        for (Task task : player.getTasks()) {
            task.setStatus(TaskStatus.DONE);
        }
        click(R.id.nextturn);
        click(R.id.done);

        assertEquals(1, player.getMistakes());
        // Level 1 plus 3 for the one mistake.
        assertEquals(-4, player.getScore());
    }

    @Test
    public void endsAfterLevel25AndOpensResult() {
        for (Task task : player.getTasks()) {
            task.setStatus(TaskStatus.DONE);
        }
        // Each level is one roll then done, and a miss only adds a mistake; Result must not start
        // before level 25 is done.
        for (int level = 1; level <= 25; level++) {
            assertEquals(null, shadowOf(game).getNextStartedActivity());
            click(R.id.nextturn);
            click(R.id.done);
            // After level 25 there is no next level to click.
            if (level < 25) {
                click(R.id.nextlevel);
            }
        }
        assertEquals(Result.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

    }

    @Test
    public void endsWhenAll18TasksAreDone() {
        // Seventeen corrects are counted as if done, so finishing the one task left makes the
        // eighteenth.
        for (int i = 0; i < 17; i++) {
            player.addCorrect();
        }
        // The roll is left as thrown; the test expects it to complete this BUST task and so end
        // the game.
        player.getTasks().set(0, new Task(Hand.BUST, TaskStatus.UNDONE));
        click(R.id.nextturn);
        click(R.id.done);
        assertEquals(Result.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keepsItsStateWhenLeftAndResumedAndLeavesOnTheSecondBack() {
        click(R.id.nextturn);
        // The dice are copied before the screen is left so the check compares against the values
        // as they were.
        ArrayList<Integer> thrown = new ArrayList<>(player.getDices());
        ArrayList<Task> tasks = player.getTasks();

        // Leaving the screen and coming back must keep dice, tasks, level and turn.
        controller.pause().stop().restart().start().resume();
        assertEquals(thrown, player.getDices());
        assertEquals(tasks, player.getTasks());
        assertEquals(1, player.getLevel());
        assertEquals(1, player.getTurn());

        // The first back press only warns with the back_to_quit toast; the second finishes the
        // game.
        game.onBackPressed();
        assertEquals(game.getString(R.string.back_to_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }
}
