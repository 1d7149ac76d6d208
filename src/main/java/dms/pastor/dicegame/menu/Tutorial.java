/*
 * Shows help text chosen by the "TOPIC" string extra, in the same way as the About screen. The
 * difference is that the "TUTORIAL" topic launches Tutorial_HowToPlay instead of filling the text
 * view.
 */
package dms.pastor.dicegame.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import dms.pastor.dicegame.R;

public class Tutorial extends Activity {

    TextView tutorialContent;
    String tutorialType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tutorial);
        tutorialContent = (TextView) findViewById(R.id.tutorial_content);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            tutorialType = extras.getString("TOPIC");
            tutorialContent.setTextColor(getResources().getColor(R.color.about));
            if (tutorialType.equals("HTP")) {
                tutorialContent.setText(getResources().getString(R.string.tutorial_htp));
            } else if (tutorialType.equals("TUTORIAL")) {
                // This activity is not finished, so it stays underneath with the about colour and
                // no text set by this code, and the back button returns to it.
                Intent intent = new Intent(getApplicationContext(), Tutorial_HowToPlay.class);
                startActivity(intent);
            } else if (tutorialType.equals("RULES")) {
                tutorialContent.setText(getResources().getString(R.string.tutorial_rules));
            } else {
                // Any other topic, and a missing extras bundle, shows the noAbout string in the
                // error colour.
                tutorialContent.setTextColor(getResources().getColor(R.color.error));
                tutorialContent.setText(getResources().getString(R.string.noAbout));
            }
        } else {
            tutorialContent.setTextColor(getResources().getColor(R.color.error));
            tutorialContent.setText(getResources().getString(R.string.noAbout));
        }
    }
}
