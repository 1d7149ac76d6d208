package dms.pastor.dicegame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Test helper: opens the menu, presses one of its buttons and picks an item of the dialog that
 * opens, as a player does, and returns the intent that AppLauncher starts. A game's timer runs
 * until the game is paused, so the games it starts are paused and destroyed by closeAll, as a new
 * screen or the end of a test would.
 */
public class Menu {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    public static void closeAll() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** The app's preferences file of that name, as its screens open it. */
    public static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static Intent pick(int buttonId, int item) {
        AppLauncher launcher = Robolectric.buildActivity(AppLauncher.class).setup().get();
        launcher.findViewById(buttonId).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Picks the item and starts the activity it leads to, which must be of the given type. */
    public static <T extends Activity> ActivityController<T> start(Class<T> type, int buttonId, int item) {
        closeAll();
        Intent intent = pick(buttonId, item);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }
}
