package dms.pastor.dicegame.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import dms.pastor.dicegame.R;

/**
 * The tutorial: shows how to play, step by step. Tutorial starts it for the TUTORIAL topic.
 */
public class Tutorial_HowToPlay extends Activity {

    TextView tutorialContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tutorial);
        tutorialContent = (TextView) findViewById(R.id.tutorial_content);
        tutorialContent.setTextColor(getResources().getColor(R.color.about));
        tutorialContent.setText(getResources().getString(R.string.tutorial_htp));
    }
}
