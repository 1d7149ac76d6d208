/*
 * Static helpers that restyle views on the game screens: a new-record banner, a return to the
 * launcher, and the look of a die's toggle button in its chosen, normal and result states. The die
 * helpers read the face text from Player.getCurrentPlayer()'s dice list by index, so id must be a
 * valid position in that list.
 */
package dms.pastor.dicegame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ToggleButton;

import dms.pastor.dicegame.AppLauncher;
import dms.pastor.dicegame.R;
import dms.pastor.dicegame.cdo.Player;

public class UIUtils {

    /**
     * Starts the new_record animation, then turns the view into a disabled bold label on black. It
     * returns the same view so callers can chain calls.
     */
    public static TextView newRecord(Context context, TextView text) {

        Animation newRecordAnimation = AnimationUtils.loadAnimation(context, R.anim.new_record);

        text.startAnimation(newRecordAnimation);
        text.setText(context.getResources().getString(R.string.new_record));
        text.setTextColor(context.getResources().getColor(R.color.ok));
        text.setTypeface(null, Typeface.BOLD);
        text.setBackgroundColor(context.getResources().getColor(R.color.black));
        text.setEnabled(false);

        return text;
    }

    public static void goToHome(Context context, Activity currentActivity) {
        Intent inMain = new Intent(currentActivity, AppLauncher.class);
        // With CLEAR_TOP, if an AppLauncher already exists in the task, the activities above it
        // are finished rather than a new screen being stacked on top.
        inMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(inMain);
    }

    public static void toggleDiceButton(Context context, ToggleButton button, int id) {

        // A checked button marks its die for changing and shows "??" in the error colour.
        // Unchecking restores the die's current face in the dice colour.
        if (button.isChecked()) {
            button.setText("??");
            button.setTypeface(null, Typeface.BOLD);
            button.setTextColor(context.getResources().getColor(R.color.error));
            button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.change_dice_button));
        } else {
            button.setText(Player.getCurrentPlayer().getDices().get(id).toString());
            button.setTypeface(null, Typeface.NORMAL);
            button.setTextColor(context.getResources().getColor(R.color.dice));
            button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dice_button));
        }
    }

    public static void backToDefaultDice(Context context, ToggleButton button, int id) {

        button.setText(Player.getCurrentPlayer().getDices().get(id).toString());
        button.setTypeface(null, Typeface.NORMAL);
        button.setTextColor(context.getResources().getColor(R.color.dice_result_color));
        button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dice_button));

        // Unchecking happens last, after the look is reset. This path uses dice_result_color,
        // unlike the dice colour used by toggleDiceButton.
        button.setChecked(false);
    }

    public static void setResultDice(Context context, ToggleButton button) {
        // A result die always shows 0 on the result background, whatever the dice hold.
        button.setText(String.valueOf(0));
        button.setTypeface(null, Typeface.BOLD_ITALIC);
        button.setTextColor(context.getResources().getColor(R.color.dice));
        button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dice_result_button));
    }

}
