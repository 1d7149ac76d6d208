/*
 * Main menu activity: it locks itself to portrait, sends all six buttons to one click router, and
 * loads AppBrain and AdMob ads at start-up, logging rather than failing when either ad library
 * throws. Each button opens a list dialog or an activity. The game list resets the chosen game
 * type's Player before starting its screen, while the about, tutorial and high-score lists start
 * one activity with an extra naming the topic or game type. Leaving through the exit button or the
 * back key shows an interstitial, and the exit button also finishes the activity and kills the
 * process.
 */
package dms.pastor.dicegame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dms.pastor.dicegame.cdo.GameType;
import dms.pastor.dicegame.cdo.Player;
import dms.pastor.dicegame.games.Game1PvsCPU;
import dms.pastor.dicegame.games.Game300;
import dms.pastor.dicegame.games.GameRandom;
import dms.pastor.dicegame.menu.About;
import dms.pastor.dicegame.menu.HighScoreList;
import dms.pastor.dicegame.menu.Options;
import dms.pastor.dicegame.menu.Tutorial;
import dms.pastor.dicegame.utils.DomUtils;
import dms.pastor.dicegame.utils.Utils;

/**
 * Main menu.
 */
public class AppLauncher extends Activity implements View.OnClickListener {
    private static final String TAG = "MAIN MENU";
    public InterstitialAd interstitial = null;
    SharedPreferences hs;
    /**
     * Opened in onCreate; the username dialog writes its "username" key here, so onCreate must run
     * before that dialog is shown.
     */
    SharedPreferences settings;
    /**
     * Each open...Dialog method overwrites this with the list dialog it just showed, so it only
     * ever refers to the latest one.
     */
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private AlertDialog dialog;
    Button newGameButton;
    Button optionsButton;
    Button aboutButton;
    Button tutorialButton;
    Button highScoreButton;
    Button exitButton;
    TextView version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws when the title
        // bar is removed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.main);
        // The file names "highscore" and "settings" are shared keys, so renaming one starts from
        // an empty store.
        hs = getSharedPreferences("highscore", MODE_PRIVATE);
        settings = getSharedPreferences("settings", MODE_PRIVATE);

        // Each id looked up here must exist in R.layout.main, because a missing view gives null
        // and the following setOnClickListener call would throw.
        newGameButton = (Button) findViewById(R.id.newGameButton);
        newGameButton.setOnClickListener(this);
        optionsButton = (Button) findViewById(R.id.optionButton);
        optionsButton.setOnClickListener(this);
        aboutButton = (Button) findViewById(R.id.aboutGameButton);
        aboutButton.setOnClickListener(this);
        tutorialButton = (Button) findViewById(R.id.tutorialButton);
        tutorialButton.setOnClickListener(this);
        highScoreButton = (Button) findViewById(R.id.highScoreButton);
        highScoreButton.setOnClickListener(this);
        exitButton = (Button) findViewById(R.id.exitButton);
        exitButton.setOnClickListener(this);
        version = (TextView) findViewById(R.id.version);
        version.setText(DomUtils.getAppVersion(this));

        // AppBrain init
        try {
            // Wrapped so that an AppBrain start-up failure is only logged and the menu still
            // works.
            AppBrain.init(this);
        } catch (Exception e) {
            Log.d(getString(R.string.ab_e), getString(R.string.ab_e_msg) + e.getMessage());
        }
        // Admob
        AdView adView = (AdView) this.findViewById(R.id.adView);
        try {

            // Initiate a generic request to load it with an ad
            AdRequest adRequest = Utils.getAdRequest();

            adView.loadAd(adRequest);
        } catch (Exception e) {
            Log.d(getString(R.string.am_e), getString(R.string.am_e_msg) + e.getMessage());
        }

    }   // onCreate

    /**
     * Shows an interstitial ad, then finishes and kills the app process.
     */
    private void exit() {
        Log.i(TAG, "Exiting..");
        try {
            // show AppBrain AD
            AppBrain.getAds().showInterstitial(this);
        } catch (Exception e) {
            Log.d(getString(R.string.ab_e), getString(R.string.ab_e_msg) + e.getMessage());
        }
        // finish marks the activity as done, then killProcess ends the whole app process at once,
        // taking any other open activities with it.
        finish();
        Process.killProcess(Process.myPid());

    }

    /**
     * router.
     *
     * @param v the view -> button
     */
    @Override
    public final void onClick(View v) {
        // Clicks are told apart only by view id; an id not listed here does nothing.
        switch (v.getId()) {
            case R.id.newGameButton:
                openGameSelectionDialog();
                break;
            case R.id.highScoreButton:
                openHSDialog();
                break;
            case R.id.tutorialButton:
                openTutorialDialog();
                break;
            case R.id.aboutGameButton:
                openAboutDialog();
                break;
            case R.id.optionButton:
                Intent intent = new Intent(getApplicationContext(), Options.class);
                startActivity(intent);
                // overridePendingTransition only affects the transition when called right after
                // startActivity, which is why it follows it here and in the game list.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                break;
            case R.id.exitButton:
                exit();
                break;
            default:
                break;
        }
    }

    /**
     * OpenGameSelectionDialog
     */
    private void openGameSelectionDialog() {

        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.select_gametype)
                .setItems(R.array.gametype, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent;
                        // which is the row position in R.array.gametype, so that array's order
                        // must stay random poker, 300, versus CPU to match these cases.
                        switch (which) {
                            case 0: {
                                // Each case fetches the Player kept for that game type and
                                // restarts it before the intent is built, so the game screen opens
                                // on a freshly reset player.
                                Player player = Player.getPlayer(GameType.RANDOM_POKER);
                                player.restart(GameType.RANDOM_POKER);
                                intent = new Intent(getApplicationContext(), GameRandom.class);
                                break;
                            }
                            case 1: {
                                Player player = Player.getPlayer(GameType.ONEvs300);
                                player.restart(GameType.ONEvs300);
                                intent = new Intent(getApplicationContext(), Game300.class);
                                break;
                            }
                            case 2: {
                                Player player = Player.getPlayer(GameType.ONEvsCPU);
                                player.restart(GameType.ONEvsCPU);
                                intent = new Intent(getApplicationContext(), Game1PvsCPU.class);
                                break;
                            }
                            default:
                                Log.w(TAG, getString(R.string.unknown_click) + which);
                                // Returns instead of breaking, so an unknown row never reaches
                                // startActivity with no intent assigned.
                                return;
                        }
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                    }
                }).show();

    }

    /**
     * Back key.
     */
    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, so isFinishing below is true when back
        // is leaving the menu, and the interstitial is only shown then.
        super.onBackPressed();

        if (this.isFinishing()) {
            Log.i(TAG, getString(R.string.exit));
            try {
                // show AppBrain AD
                AppBrain.getAds().showInterstitial(this);
            } catch (Exception e) {
                Log.w(getString(R.string.ab_e), getString(R.string.ab_e_inter) + "\nError message:" + e.getMessage());
            }
        }
    }

    // Menu dialogs

    /**
     * OpenAboutDialog
     */
    private void openAboutDialog() {

        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.about)
                .setItems(R.array.runAbout, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                Intent intent = new Intent(getApplicationContext(), About.class);
                                // Row positions follow R.array.runAbout; the TOPIC text is what
                                // tells the About screen which page to show.
                                switch (which) {
                                    case 0:
                                        intent.putExtra("TOPIC", "ME");
                                        startActivity(intent);
                                        break;
                                    case 1:
                                        intent.putExtra("TOPIC", "PROGRAM");
                                        startActivity(intent);
                                        break;
                                    case 2:
                                        intent.putExtra("TOPIC", "THANKS");
                                        startActivity(intent);
                                        break;
                                    case 3:
                                        intent.putExtra("TOPIC", "EULA");
                                        startActivity(intent);
                                        break;
                                    default:
                                        Log.w(TAG, "Unknown click:(" + which + ")");
                                }
                            }
                        }
                ).show();
    }

    /**
     * OpenTutorialDialog
     */
    private void openTutorialDialog() {
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.tutorial)
                .setItems(R.array.runTutorial, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(getApplicationContext(), Tutorial.class);
                        // Row positions follow R.array.runTutorial; the TOPIC value selects the
                        // tutorial, how-to-play or rules page.
                        switch (which) {
                            case 0:
                                intent.putExtra("TOPIC", "TUTORIAL");
                                startActivity(intent);
                                break;
                            case 1:
                                intent.putExtra("TOPIC", "HTP");
                                startActivity(intent);
                                break;
                            case 2:
                                intent.putExtra("TOPIC", "RULES");
                                startActivity(intent);
                                break;
                            default:
                                Log.w(TAG, "Unknown click:(" + which + ")");
                        }
                    }
                }).show();
    }

    /**
     * openHighscoreActivity
     */
    private void openHSDialog() {

        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.hs_button_title)
                .setItems(R.array.highscoretype, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(getApplicationContext(), HighScoreList.class);
                        switch (which) {
                            case 0:
                                // The extra carries the enum constant's name as text, so the
                                // receiving screen gets a string rather than the enum itself.
                                intent.putExtra("HS", GameType.RANDOM_POKER.name());
                                startActivity(intent);
                                break;
                            case 1:
                                intent.putExtra("HS", GameType.ONEvs300.name());
                                startActivity(intent);
                                break;
                            case 2:
                                intent.putExtra("HS", GameType.ONEvsCPU.name());
                                startActivity(intent);
                                break;
                            default:
                                Log.w(TAG, "Unknown click:(" + which + ")");
                        }
                    }
                }).show();
    }

    /**
     * USERNAME DIALOG
     */
    private void usernameDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(getString(R.string.username_title));
        alert.setMessage(getString(R.string.username_question));

        // Set an EditText view to get user input
        final EditText input = new EditText(this);
        alert.setView(input);

        alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String username = input.getText().toString();
                // Blank input falls back to DEFAULT_USERNAME, so pressing OK always stores some
                // username.
                if (!DomUtils.isStringEmpty(username)) {
                    SharedPreferences.Editor preferencesEditor = settings.edit();
                    preferencesEditor.putString("username", username);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the click handler does not block.
                    preferencesEditor.apply();
                } else {
                    SharedPreferences.Editor preferencesEditor = settings.edit();
                    preferencesEditor.putString("username", Config.DEFAULT_USERNAME);
                    preferencesEditor.apply();
                }
            }
        });

        // Cancelling writes nothing, so any username stored earlier stays in place.
        alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Cancelled.
                DomUtils.msg(getApplicationContext(), getString(R.string.anonymous));
            }
        });

        alert.show();
    }
}
