/*
 * Checks that the sound and vibrate settings change what a game does in play: each roll starts a
 * new media player and releases the last, a sound that fails to load does not stop the roll, and
 * the first roll and a lost level vibrate. Robolectric's media player and vibrator shadows record
 * what the game asked of them.
 */
package dms.pastor.dicegame.games;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import dms.pastor.dicegame.Config;
import dms.pastor.dicegame.Menu;
import dms.pastor.dicegame.R;
import dms.pastor.dicegame.cdo.Player;
import dms.pastor.dicegame.cdo.Task;
import dms.pastor.dicegame.cdo.TaskStatus;

import java.io.IOException;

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

    /**
     * The roll sound as a resource URI in the app's package; the media player shadow looks up its
     * behaviour by this data source.
     */
    private static DataSource rollSound() {
        Context context = RuntimeEnvironment.getApplication();
        return DataSource.toDataSource(context, Uri.parse("android.resource://dms.pastor.dicegame/" + R.raw.roll_dice));
    }

    @Test
    public void withPlaySoundEachRollPlaysTheSoundAndReleasesTheOneBefore() {
        DataSource sound = rollSound();
        // Registers the sound with a length of 100 ms so the shadow can prepare and start it.
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(100, 0));
        Menu.prefs("settings").edit().putBoolean("playsound", true).commit();
        GameRandom game = Menu.start(GameRandom.class, R.id.newGameButton, 0).get();

        game.findViewById(R.id.nextturn).performClick();
        MediaPlayer first = game.mediaPlayer;
        assertEquals(sound, shadowOf(first).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        game.findViewById(R.id.nextturn).performClick();
        // The second roll releases the first player, which ends in the END state, and starts a new
        // one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.mediaPlayer).getState());
    }

    @Test
    public void aSoundThatFailsToLoadIsReleasedAndTheRollGoesOn() {
        // Setting this data source on a player throws IOException.
        ShadowMediaPlayer.addException(rollSound(), new IOException("unreadable"));
        // As on a device, a player refuses a call that its state does not allow.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        Menu.prefs("settings").edit().putBoolean("playsound", true).commit();
        GameRandom game = Menu.start(GameRandom.class, R.id.newGameButton, 0).get();

        game.findViewById(R.id.nextturn).performClick();
        // The player that failed is released, and the roll still finishes: done is enabled.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.mediaPlayer).getState());
        assertTrue(game.findViewById(R.id.done).isEnabled());
        // A device's released player throws IllegalStateException on stop, which onPause catches.
        shadowOf(game.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
    }

    @Test
    public void withVibrateOnTheFirstRollAndALostLevelVibrate() {
        // Sound is off, so only vibration is checked.
        Menu.prefs("settings").edit().putBoolean("playsound", false).putBoolean("vibrate", true).commit();
        GameRandom random = Menu.start(GameRandom.class, R.id.newGameButton, 0).get();
        random.findViewById(R.id.nextturn).performClick();
        // A one-shot vibration of VIBRATE_ON_FIRST_TURN ms marks the first roll.
        assertEquals(Config.VIBRATE_ON_FIRST_TURN, vibratorOf(random).getMilliseconds());
        // With every task done the throw misses, which loses the level.
        for (Task task : Player.getCurrentPlayer().getTasks()) {
            task.setStatus(TaskStatus.DONE);
        }
        random.findViewById(R.id.done).performClick();
        assertArrayEquals(Config.VIBRATE_ON_MISTAKE, vibratorOf(random).getPattern());

        // The shadow's record is cleared so the next game's vibration is the only one seen;
        // Menu.start also closes the previous game.
        ShadowVibrator.reset();
        Game300 game300 = Menu.start(Game300.class, R.id.newGameButton, 1).get();
        game300.findViewById(R.id.nextturn).performClick();
        assertEquals(Config.VIBRATE_ON_FIRST_TURN, vibratorOf(game300).getMilliseconds());

        ShadowVibrator.reset();
        // The first roll of the other two game types vibrates the same way.
        Game1PvsCPU cpu = Menu.start(Game1PvsCPU.class, R.id.newGameButton, 2).get();
        cpu.findViewById(R.id.nextturn).performClick();
        assertEquals(Config.VIBRATE_ON_FIRST_TURN, vibratorOf(cpu).getMilliseconds());
    }
}
