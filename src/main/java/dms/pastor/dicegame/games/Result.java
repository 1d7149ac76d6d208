/*
 * Shows the end-of-game screen: setup takes the current Player, has Config compute the bonus and
 * final score, files that score into the per-mode high score table and fills the score labels. The
 * table lives in the 'highscore' preferences, one int per place under the game type name followed
 * by the place number, places 1 to Config.HIGHSCORE_SIZE. The two menu buttons start hidden and
 * are revealed by the interstitial ad listener once the ad loads or fails, or at once when the ad
 * cannot be set up. Restart then reopens the game activity that matches the player's game type.
 */
package dms.pastor.dicegame.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dms.pastor.dicegame.AppLauncher;
import dms.pastor.dicegame.R;
import dms.pastor.dicegame.Config;
import dms.pastor.dicegame.cdo.GameType;
import dms.pastor.dicegame.cdo.Player;
import dms.pastor.dicegame.utils.UIUtils;
import dms.pastor.dicegame.utils.Utils;

/**
 * Class Result is showing the score and the highest score and check if current result is highest score.
 */
public class Result extends Activity implements View.OnClickListener {

    private Player player;

    private TextView result_score;
    private TextView result_top_score;
    private TextView result_bottom_score;
    private TextView bonus_score;
    private TextView recordText;
    public Button restart;
    public Button backToMainMenu;
    SharedPreferences settings;
    SharedPreferences prefs;
    /**
     * Null when ad setup threw; onCreate then reveals the buttons itself and displayInterstitial
     * does nothing.
     */
    public InterstitialAd interstitial = null;
    /**
     * Both load outcomes reveal the menu buttons, so the player gets them once loading ends either
     * way; a loaded ad is also shown first.
     */
    public AdListener adl =
            new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                    setVisibilityForMenuItems(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int code) {
                    setVisibilityForMenuItems(View.VISIBLE);
                }
            };
    private static final String TAG = "RESULT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.result);
        // The same 'highscore' file that checkHighScore reads and writes; prefs holds the app's
        // default preferences.
        settings = getSharedPreferences("highscore", Context.MODE_PRIVATE);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Any exception during ad setup leaves interstitial null, and the check after the buttons
        // are found uses that to show them straight away.
        try {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(Config.AD_INTERSTITIAL_UNIT);
            interstitial.setAdListener(adl);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        } catch (Exception e) {
            interstitial = null;
            Log.w(TAG, "Problem with interstitial");
        }

        result_top_score = findViewById(R.id.finalScore_top_value);
        result_bottom_score = findViewById(R.id.finalScore_bottom_value);
        result_score = findViewById(R.id.result_score_value);
        bonus_score = findViewById(R.id.bonus_value);
        recordText = findViewById(R.id.record_text);
        backToMainMenu = findViewById(R.id.backToMainMenu);
        backToMainMenu.setOnClickListener(this);
        // Both buttons stay hidden until the ad listener makes them visible, or at once when the
        // interstitial could not be set up and no listener will fire.
        backToMainMenu.setVisibility(View.INVISIBLE);
        restart = findViewById(R.id.restartGame);
        restart.setOnClickListener(this);
        restart.setVisibility(View.INVISIBLE);
        if (interstitial == null) {
            setVisibilityForMenuItems(View.VISIBLE);
        }

        setup();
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
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Requests a 32-bit RGBA surface for the window once it is attached.
        window.setFormat(PixelFormat.RGBA_8888);
    }

    private void setup() {
        player = Player.getCurrentPlayer();
        // calcBonusScore runs before getFinalScore is read, and the high score check runs on that
        // same final score before the labels are filled.
        Config.calcBonusScore();
        int finalScore = Config.getFinalScore();
        checkHighScore(player.getGameType(), finalScore);
        result_top_score.setText(String.valueOf(finalScore));
        result_bottom_score.setText(String.valueOf(finalScore));
        result_score.setText(String.valueOf(player.getScore()));
        bonus_score.setText(String.valueOf(player.getBonusScore()));
    }

    /**
     * Finds the first place, counting from 1, whose stored score the final score beats (a tie does
     * not count), shifts that place and those below it down by one, and writes the score there.
     * Missing places read as 0, so any positive score fills an empty table.
     */
    private void checkHighScore(GameType gameType, int finalScore) {
        int hsForGame;
        SharedPreferences settings = getSharedPreferences("highscore", MODE_PRIVATE);
        for (int i=1;i<=Config.HIGHSCORE_SIZE;i++) {
            try {
                hsForGame = settings.getInt(gameType.name()+i, 0);
                if (finalScore>hsForGame) {
                    SharedPreferences.Editor spe = settings.edit();
                    // Reads come from settings while writes wait in the editor until apply, so
                    // ascending order still copies old values: with 5 places and i = 3, place 4
                    // gets old 3, place 5 gets old 4, old 5 drops off, then place 3 gets the
                    // score.
                    for (int s=i;s<Config.HIGHSCORE_SIZE;s++) {
                        int hs = settings.getInt(gameType.name()+(s), 0);
                        spe.putInt(gameType.name()+(s+1), hs);
                    }
                    spe.putInt(gameType.name()+(i), finalScore);
                    spe.apply();
                    // Place 1 returns early so the new-record text set here is not overwritten by
                    // the RECORD line below.
                    if (i==1) {
                        recordText.setText(getString(R.string.new_hs));
                        UIUtils.newRecord(this, recordText);
                        return;
                    } else {
                        Toast.makeText(this, "You are "+i+"place.", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
            } catch (Exception e) {
                // A stored value that cannot be read as an int makes getInt throw; the whole table
                // is then reset and the search stops.
                Utils.resetHighScore(this);
                break;
            }
        }
        // Unless the score took place 1, the text shows the score at place 1.
        recordText.setText("RECORD:" + (settings.getInt(gameType.name()+"1", 0)));
    }

    @Override
    public void onClick(View v) {
        // Restart resets the player and opens the activity for its game type, with GameRandom for
        // any other type; CLEAR_TOP brings an existing instance of the target to the front and
        // closes the activities above it.
        switch (v.getId()) {
            case R.id.backToMainMenu:
                Intent intent = new Intent(this, AppLauncher.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            break;
            case R.id.restartGame:
                player.restart();
                switch (player.getGameType()) {
                    case ONEvsCPU: intent = new Intent(this, Game1PvsCPU.class); break;
                    case RANDOM_POKER: intent = new Intent(this, GameRandom.class); break;
                    case ONEvs300: intent = new Intent(this, Game300.class); break;
                    default: intent = new Intent(this, GameRandom.class); break;
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes as usual and then opens the launcher with CLEAR_TOP through goToHome,
        // which also calls finish.
        super.onBackPressed();
        goToHome();
    }

    public void goToHome() {
        Intent inMain = new Intent(this, AppLauncher.class);
        inMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(inMain);
        finish();
    }

    public void displayInterstitial() {
        // The ad is shown only once it has loaded; the listener's onAdLoaded is the caller.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Makes both menu buttons visible; every call in this file passes View.VISIBLE.
     */
    public void setVisibilityForMenuItems(int visibility) {
        backToMainMenu.setVisibility(View.VISIBLE);
        restart.setVisibility(View.VISIBLE);
    }


}
