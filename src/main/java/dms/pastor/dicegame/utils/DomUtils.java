package dms.pastor.dicegame.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.Random;

public class DomUtils {

    public static String EMPTY = "";

    public static String getRandomText() {

        // select the source of the random data
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

        // generate the random string
        StringBuilder s = new StringBuilder("");
        // The loop stops at the first pass whose fresh bound is not above i. The result is
        // therefore usually far shorter than 1000 characters, and it is empty when the first draw
        // is 0.
        int character;

        // the bound (between 0 and 1000) is drawn anew on every pass
        for (int i = 0; i < new Random().nextInt(1000); i++) {
            // this will give a number between 0 and 61
            character = (int) (Math.random() * 62);
            // this will convert a number between 0 and 61 to the
            // corresponding character.
            s.append(alphabet.substring(character, character + 1));
        }
        return s.toString();
    }

    /**
     * Formats as "v" + versionName + "(" + versionCode + ")", for example "v1.2(5)". Returns
     * "Unknown" if the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        String s = "Unknown";
        try {
            s = "v" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "(" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            // ignore.
        }
        return s;
    }

    public static String getResultTimeAsString(long currentTime) {
        // The int cast applies before the division, so times above Integer.MAX_VALUE ms wrap.
        // Tenths are truncated, not rounded: 12345 gives "12.3s." and 1999 gives "1.9s.".
        return String.valueOf((int) currentTime / 1000) + "." + String.valueOf(((int) (currentTime % 1000) / 100)) + "s.";
    }

    public static void msg(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isStringEmpty(String string) {
        // Null counts as empty. Whitespace-only strings do not.
        return string == null || string.equals(DomUtils.EMPTY);
    }
}
