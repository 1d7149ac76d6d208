/*
 * Starts the launcher screen through Robolectric and checks that each of its six menu buttons has
 * a click listener and that the version label reads "v1.0(1)".
 */
package dms.pastor.dicegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {

    @Test
    public void startsWithItsMenuAndVersion() {
        AppLauncher launcher = Robolectric.buildActivity(AppLauncher.class).setup().get();

        int[] buttons = {R.id.newGameButton, R.id.optionButton, R.id.aboutGameButton,
                R.id.tutorialButton, R.id.highScoreButton, R.id.exitButton};
        for (int id : buttons) {
            // hasOnClickListeners only tells that a listener is set, not what it opens;
            // MenuScreensTest follows the clicks themselves.
            assertTrue(((Button) launcher.findViewById(id)).hasOnClickListeners());
        }
        assertEquals("v1.0(1)", ((TextView) launcher.findViewById(R.id.version)).getText().toString());
    }
}
