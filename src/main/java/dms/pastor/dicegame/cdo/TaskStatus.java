/*
 * Maps each task state to a one-character sign and an Android colour int used to show progress;
 * UNKNOWN uses a colour built from RGB components instead of a Color constant.
 */
package dms.pastor.dicegame.cdo;

import android.graphics.Color;

public enum TaskStatus {
    DONE("V", Color.GREEN ),
    UNDONE("_", Color.BLUE ),
    FAIL("X", Color.RED ),
    UNKNOWN("?", Color.rgb(255,140, 0) );

    private String sign;
    private int color;

    TaskStatus(String sign, int color) {
        this.sign = sign;
        this.color=color;
    }

    public String getSign() {
        return sign;
    }

    public int getColor() {
        return color;
    }
}
