package dms.pastor.dicegame.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;

import dms.pastor.dicegame.Config;
import dms.pastor.dicegame.Menu;
import dms.pastor.dicegame.R;
import dms.pastor.dicegame.cdo.Player;
import dms.pastor.dicegame.cdo.Task;
import dms.pastor.dicegame.cdo.TaskStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SettingsInPlayTest {

    private static ShadowVibrator vibratorOf(Activity game) {
        return shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE));
    }

    @After
    public void closeGames() {
        Menu.closeAll();
    }

    @Test
    public void withPlaySoundOnARollPlaysTheSound() {
        Context context = RuntimeEnvironment.getApplication();
        DataSource sound = DataSource.toDataSource(context, Uri.parse("android.resource://dms.pastor.dicegame/2131034113"));
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(100, 0));
        Menu.prefs("settings").edit().putBoolean("playsound", true).commit();
        GameRandom game = Menu.start(GameRandom.class, R.id.newGameButton, 0).get();

        game.findViewById(R.id.nextturn).performClick();
        assertEquals(sound, shadowOf(game.mediaPlayer).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.mediaPlayer).getState());
        assertEquals("roll_dice", game.getResources().getResourceEntryName(2131034113));
    }

    @Test
    public void withVibrateOnTheFirstRollAndALostLevelVibrate() {
        Menu.prefs("settings").edit().putBoolean("playsound", false).putBoolean("vibrate", true).commit();
        GameRandom random = Menu.start(GameRandom.class, R.id.newGameButton, 0).get();
        random.findViewById(R.id.nextturn).performClick();
        assertEquals(Config.VIBRATE_ON_FIRST_TURN, vibratorOf(random).getMilliseconds());
        for (Task task : Player.getCurrentPlayer().getTasks()) {
            task.setStatus(TaskStatus.DONE);
        }
        random.findViewById(R.id.done).performClick();
        assertArrayEquals(Config.VIBRATE_ON_MISTAKE, vibratorOf(random).getPattern());

        ShadowVibrator.reset();
        Game300 game300 = Menu.start(Game300.class, R.id.newGameButton, 1).get();
        game300.findViewById(R.id.nextturn).performClick();
        assertEquals(Config.VIBRATE_ON_FIRST_TURN, vibratorOf(game300).getMilliseconds());

        ShadowVibrator.reset();
        Game1PvsCPU cpu = Menu.start(Game1PvsCPU.class, R.id.newGameButton, 2).get();
        cpu.findViewById(R.id.nextturn).performClick();
        assertEquals(Config.VIBRATE_ON_FIRST_TURN, vibratorOf(cpu).getMilliseconds());
    }
}
