/*
 * Lets the user switch sound and vibration on or off and wipe all high scores, keeping the
 * switches in the private "settings" preferences. onCreate locks the screen to portrait, wires the
 * three checkboxes to onClick and then loads their state through updateUI, so the settings field
 * must be set first. Each click writes the matching key and commits, showing a toast for whether
 * the write succeeded. onItemSelected stores an upper-cased prefix of a chosen list item under the
 * "kolor" key.
 */
package dms.pastor.dicegame.menu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CheckBox;
import android.widget.Toast;

import dms.pastor.dicegame.Config;
import dms.pastor.dicegame.R;
import dms.pastor.dicegame.cdo.Player;

public class Options extends Activity implements OnClickListener, OnItemSelectedListener {

    private static final String TAG = "Options";
    Player player;
    SharedPreferences settings;
    /**
     * This is opened only when the reset box is clicked.
     */
    SharedPreferences hsSettings;
    CheckBox resetHighScore;
    CheckBox playSound;
    CheckBox vibrate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.options);
        settings = getSharedPreferences("settings", Context.MODE_PRIVATE);

        player = Player.getCurrentPlayer();
        resetHighScore = (CheckBox) findViewById(R.id.resetHighScore);
        resetHighScore.setOnClickListener(this);
        playSound = ((CheckBox) findViewById(R.id.play_sound));
        playSound.setOnClickListener(this);
        vibrate = ((CheckBox) findViewById(R.id.vibrate));
        vibrate.setOnClickListener(this);

        updateUI();
    }

    private void updateUI() {
        // Keys that were never written fall back to the defaults in Config.
        playSound.setChecked(settings.getBoolean("playsound", Config.DEFAULT_PLAY_SOUND));
        vibrate.setChecked(settings.getBoolean("vibrate", Config.DEFAULT_VIBRATE));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // A fresh editor is made for each click. Its commit at the end runs for every id, so a
        // high-score reset also shows the saved or not-saved toast after its own toast.
        SharedPreferences.Editor preferencesEditor = settings.edit();

        switch (v.getId()) {
            case R.id.play_sound:
                preferencesEditor.putBoolean("playsound", playSound.isChecked());
                break;
            case R.id.vibrate:
                preferencesEditor.putBoolean("vibrate", vibrate.isChecked());
                break;
            case R.id.resetHighScore:
                // Clearing this editor removes every high-score entry for all game types. commit
                // writes at once and reports whether the write succeeded.
                hsSettings = getSharedPreferences("highscore", Context.MODE_PRIVATE);
                SharedPreferences.Editor hsPreferencesEditor = hsSettings.edit();
                hsPreferencesEditor.clear();
                boolean r = hsPreferencesEditor.commit();
                if (r) {
                    Toast.makeText(this, getString(R.string.msg_hs_cleared), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.msg_cant_change), Toast.LENGTH_SHORT).show();
                }
                break;
        }

        boolean r = preferencesEditor.commit();
        if (r) {
            Toast.makeText(this, getString(R.string.msg_saved), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.msg_not_saved), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

        // This opens the same "settings" file through a local variable that shadows the field.
        SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = settings.edit();

        // substring(0, 3) needs the item's text to have at least three characters. For an item
        // reading "green", the stored value is "GRE".
        preferencesEditor.putString("kolor",
                parent.getItemAtPosition(position)
                        .toString()
                        .substring(0, 3)
                        .toUpperCase());

        preferencesEditor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Log.d(TAG, "Nothing selected");
    }
}
