/*
 * Small static helpers: parity checks over integer lists, wiping the private "highscore"
 * preferences, building a default ad request, and picking a random name.
 */
package dms.pastor.dicegame.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Random;

public class Utils {

    /**
     * Returns false at the first even value, so an empty list counts as odd, and isEven treats it
     * the same way. -3 % 2 is -1, which keeps negative values correct in both checks.
     */
    public static boolean isOdd(ArrayList<Integer> integers) {
        for (Integer i : integers) {
            if (i % 2 == 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEven(ArrayList<Integer> integers) {
        for (Integer i : integers) {
            if (i % 2 != 0) {
                return false;
            }
        }
        return true;
    }

    public static void resetHighScore(Context context) {
        SharedPreferences settings = context.getSharedPreferences("highscore",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = settings.edit();
        prefsEditor.clear();
        // apply writes in the background and reports no result, unlike the commit used by the
        // Options screen.
        prefsEditor.apply();
    }

    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * A name for a new computer player, such as "Dicer 42".
     */
    public static String getRandomName() {
        String[] names = {"Ace", "Dicer", "Joker", "Lucky", "Rookie", "Shark"};
        Random random = new Random();
        // nextInt(99) gives 0 to 98, so the number after the name runs from 1 to 99.
        return names[random.nextInt(names.length)] + " " + (random.nextInt(99) + 1);
    }
}
