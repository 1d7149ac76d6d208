/*
 * Shows one of several fixed texts chosen by the "TOPIC" string extra of the launching intent, in
 * a window with no title bar. Each of the four known topics maps to a string resource shown in the
 * about colour. Any other topic, or an intent with no extras, shows the noAbout message in the
 * error colour instead.
 */
package dms.pastor.dicegame.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import dms.pastor.dicegame.R;

public class About extends Activity {

    /**
     * These hold the view found in onCreate and the topic read from the extras; neither is read
     * outside onCreate.
     */
    TextView aboutContent;
    String aboutType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about);
        aboutContent = (TextView) findViewById(R.id.about_content);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            aboutType = extras.getString("TOPIC");
            // This colour is set before the topic is matched, and the unknown-topic branch
            // replaces it with the error colour.
            aboutContent.setTextColor(getResources().getColor(R.color.about));
            if (aboutType.equals("ME")) {
                aboutContent.setText(getResources().getString(R.string.about_me_text));
            } else if (aboutType.equals("PROGRAM")) {
                aboutContent.setText(getResources().getString(R.string.about_program_text));
            } else if (aboutType.equals("THANKS")) {
                aboutContent.setText(getResources().getString(R.string.about_thanks_text));
            } else if (aboutType.equals("EULA")) {
                aboutContent.setText(getResources().getString(R.string.about_eula_text));
            } else {
                aboutContent.setTextColor(getResources().getColor(R.color.error));
                aboutContent.setText(getResources().getString(R.string.noAbout));
            }
        } else {
            aboutContent.setTextColor(getResources().getColor(R.color.error));
            aboutContent.setText(getResources().getString(R.string.noAbout));
        }
    }
}
