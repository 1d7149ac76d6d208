/*
 * Opens the menu's screens as a player does, through Menu's button and dialog picks, and checks
 * what they show: the high-score lists, the tutorial and about topics, the options and their
 * effect on a game, and leaving the app by the exit button or back.
 */
package dms.pastor.dicegame.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import dms.pastor.dicegame.AppLauncher;
import dms.pastor.dicegame.Menu;
import dms.pastor.dicegame.R;
import dms.pastor.dicegame.games.GameRandom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    private static TextView content(Activity screen, int id) {
        return (TextView) screen.findViewById(id);
    }

    @After
    public void closeGames() {
        Menu.closeAll();
    }

    @Test
    public void highScoresListTheStoredScoresOfEachGameType() {
        // Two scores for RANDOM_POKER, none for ONEvs300 and one for ONEvsCPU.
        Menu.prefs("highscore").edit().putInt("RANDOM_POKER1", 500).putInt("RANDOM_POKER2", 300)
                .putInt("ONEvsCPU1", 70).commit();

        // Item 0 of the high-score dialog lists RANDOM_POKER, item 1 ONEvs300 and item 2 ONEvsCPU;
        // each stored score becomes one line of place, score and "pts.".
        ListAdapter random = Menu.start(HighScoreList.class, R.id.highScoreButton, 0).get().getListAdapter();
        assertEquals(2, random.getCount());
        assertEquals("1. 500pts.", random.getItem(0));
        assertEquals("2. 300pts.", random.getItem(1));

        ListAdapter of300 = Menu.start(HighScoreList.class, R.id.highScoreButton, 1).get().getListAdapter();
        assertEquals(1, of300.getCount());
        // A type with no stored score shows one line asking to play a game first.
        assertTrue(((String) of300.getItem(0)).contains("You need play a game first"));

        assertEquals("1. 70pts.", Menu.start(HighScoreList.class, R.id.highScoreButton, 2).get().getListAdapter().getItem(0));
    }

    @Test
    public void tutorialShowsHowToPlayAndRules() {
        // Items 1 and 2 show their text in Tutorial itself.
        Tutorial howToPlay = Menu.start(Tutorial.class, R.id.tutorialButton, 1).get();
        assertEquals(howToPlay.getString(R.string.tutorial_htp), content(howToPlay, R.id.tutorial_content).getText().toString());
        Tutorial rules = Menu.start(Tutorial.class, R.id.tutorialButton, 2).get();
        assertEquals(rules.getString(R.string.tutorial_rules), content(rules, R.id.tutorial_content).getText().toString());

        // Item 0 makes Tutorial start Tutorial_HowToPlay, which shows the same how-to-play text.
        Tutorial tutorial = Menu.start(Tutorial.class, R.id.tutorialButton, 0).get();
        Tutorial_HowToPlay shown = Robolectric.buildActivity(Tutorial_HowToPlay.class,
                shadowOf(tutorial).getNextStartedActivity()).setup().get();
        assertEquals(shown.getString(R.string.tutorial_htp), content(shown, R.id.tutorial_content).getText().toString());
    }

    @Test
    public void aboutShowsEachTopicAndNoAboutWithoutOne() {
        int[] texts = {R.string.about_me_text, R.string.about_program_text, R.string.about_thanks_text, R.string.about_eula_text};
        // About's dialog items 0 to 3 show the me, program, thanks and EULA texts in that order.
        for (int item = 0; item < texts.length; item++) {
            About about = Menu.start(About.class, R.id.aboutGameButton, item).get();
            assertEquals(about.getString(texts[item]), content(about, R.id.about_content).getText().toString());
        }

        // Started without a topic, About shows noAbout in the error colour.
        About none = Robolectric.buildActivity(About.class).setup().get();
        assertEquals(none.getString(R.string.noAbout), content(none, R.id.about_content).getText().toString());
        assertEquals(none.getColor(R.color.error), content(none, R.id.about_content).getCurrentTextColor());
    }

    @Test
    public void optionsShowAndSaveTheSettingsTheGamesRead() {
        // Only vibrate is stored; playsound is left unset.
        Menu.prefs("settings").edit().putBoolean("vibrate", false).commit();
        AppLauncher launcher = Robolectric.buildActivity(AppLauncher.class).setup().get();
        // The options button opens Options directly, with no dialog.
        launcher.findViewById(R.id.optionButton).performClick();
        Options options = Robolectric.buildActivity(Options.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        CheckBox playSound = (CheckBox) options.findViewById(R.id.play_sound);
        // With no playsound value stored the box still shows checked.
        assertTrue(playSound.isChecked());
        assertFalse(((CheckBox) options.findViewById(R.id.vibrate)).isChecked());

        // Unchecking writes playsound as false at once.
        playSound.performClick();
        assertFalse(Menu.prefs("settings").getBoolean("playsound", true));
        GameRandom game = Menu.start(GameRandom.class, R.id.newGameButton, 0).get();
        game.findViewById(R.id.nextturn).performClick();
        // With sound off a roll makes no media player.
        assertNull(game.mediaPlayer);

        Menu.prefs("highscore").edit().putInt("RANDOM_POKER1", 500).putInt("ONEvs3001", 400).putInt("ONEvsCPU1", 70).commit();
        options.findViewById(R.id.resetHighScore).performClick();
        // Resetting clears the whole highscore file, every game type's keys.
        assertTrue(Menu.prefs("highscore").getAll().isEmpty());
    }

    @Test
    public void exitAndBackAskForTheInterstitialAndFinish() {
        AppLauncher launcher = Robolectric.buildActivity(AppLauncher.class).setup().get();
        ShadowLog.clear();
        // Exit logs one entry under the AppBrain tag and finishes the launcher; back below does
        // the same.
        launcher.findViewById(R.id.exitButton).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("AppBrain").size());
        assertTrue(launcher.isFinishing());

        launcher = Robolectric.buildActivity(AppLauncher.class).setup().get();
        ShadowLog.clear();
        launcher.onBackPressed();
        assertEquals(1, ShadowLog.getLogsForTag("AppBrain").size());
        assertTrue(launcher.isFinishing());
    }
}
