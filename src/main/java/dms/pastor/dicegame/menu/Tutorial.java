package dms.pastor.dicegame.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import dms.pastor.dicegame.R;

/**
 * Picks tutorial text from the "TOPIC" extra: HTP, TUTORIAL or RULES. Matching is exact.
 */
public class Tutorial extends Activity {

    TextView aboutContent;
    String aboutType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tutorial);
        aboutContent = (TextView) findViewById(R.id.tutorial_content);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            aboutType = extras.getString("TOPIC");
            aboutContent.setTextColor(getResources().getColor(R.color.about));
            if (aboutType.equals("HTP")) {
                aboutContent.setText(getResources().getString(R.string.tutorial_htp));
            } else if (aboutType.equals("TUTORIAL")) {
                // This activity stays on the back stack underneath and sets no text of its own for
                // this topic.
                Intent ii = new Intent(getApplicationContext(), Tutorial_HowToPlay.class);
                startActivity(ii);
            } else if (aboutType.equals("RULES")) {
                aboutContent.setText(getResources().getString(R.string.tutorial_rules));
            } else {
                aboutContent.setTextColor(getResources().getColor(R.color.error));
                aboutContent.setText(getResources().getString(R.string.noAbout));
            }
        } else {
            // With no extras, or an unknown topic, the noAbout text is shown in the error colour.
            aboutContent.setTextColor(getResources().getColor(R.color.error));
            aboutContent.setText(getResources().getString(R.string.noAbout));
        }
    }
}
