/*
 * Lists the stored high scores for one game type, named by the "HS" string extra, one row per
 * score in a plain list. onCreate opens the private "highscore" preferences into the hs field
 * before calling generateHighScore, which reads them to build the rows. The adapter is set only
 * after that.
 */
package dms.pastor.dicegame.menu;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import dms.pastor.dicegame.cdo.GameType;

import java.util.ArrayList;

public class HighScoreList extends ListActivity {
    private static String TAG = "High Score List";
    SharedPreferences hs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getIntent().getExtras();
        String type = b.getString("HS");

        hs = getSharedPreferences("highscore", Context.MODE_PRIVATE);

        String[] highScores = generateHighScore(type);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, highScores));

        ListView listView = getListView();
        listView.setTextFilterEnabled(true);
    }

    private String[] generateHighScore(String gameType) {
        ArrayList<String> list = new ArrayList<>();
        String[] retVal;
        GameType type = null;  // default

        // The extra is matched against each constant's toString, ignoring case. If several
        // matched, the last would win, and no match leaves type null, which yields the single "No
        // results" row.
        for (GameType gameTypeTmp : GameType.values()) {
            if (gameType.equalsIgnoreCase(gameTypeTmp.toString())) {
                type = gameTypeTmp;
            }
        }

        if (type != null) {

            // Scores are stored under the constant's name followed by the rank, starting at 1, and
            // -1 marks a missing key. The loop stops at the first missing rank, so a gap ends the
            // list. With ranks 1 and 2 stored it yields "1. <score>pts." and "2. <score>pts." and
            // stops when rank 3 reads -1.
            int value = hs.getInt(type.name() + "1", -1);
            int counter = 1;

            while (value != -1) {
                list.add(String.valueOf(counter) + ". " + String.valueOf(hs.getInt(type.name() + counter, -1)) + "pts.");
                value = hs.getInt(type.name() + (++counter), -1);
            }

            // When even rank 1 is missing, a hint row is shown so the list is never empty.
            if (list.size() == 0) {
                Log.w(TAG, "No result to display");
                list.add("No results.\n You need play a game first, before you can see high scores :)");
            }

            String[] listAsArray = new String[list.size()];
            retVal = list.toArray(listAsArray);
        } else {
            retVal = new String[]{"No results"};
        }

        return retVal;
    }

}
