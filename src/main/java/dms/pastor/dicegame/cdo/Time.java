/*
 * Measures game duration in milliseconds from Calendar wall-clock readings. start sets the origin,
 * pause records a moment, and resume moves start forward by the paused span, so both readings
 * leave out pauses. calcTotalTime needs stop after start, because until then finish is 0.
 */
package dms.pastor.dicegame.cdo;

import java.util.Calendar;

public class Time {
    private long finish;
    private long pause;
    private long start;

    public Time() {
        resetTimer();
    }

    public void start(){
        this.finish = 0l;
        this.pause = 0l;
        this.start = Calendar.getInstance().getTimeInMillis();
    }

    public void stop(){
        this.finish = Calendar.getInstance().getTimeInMillis();
    }

    public void pause() {
        this.pause = Calendar.getInstance().getTimeInMillis();
    }

    public void resume() {
        // Example: started at 1000, paused at 5000 and resumed at 8000 gives a start of 4000, so
        // calcCurrentTime at 9000 returns 5000.
        this.start += Calendar.getInstance().getTimeInMillis() - this.pause;
        this.pause = 0l;
    }

    public long calcTotalTime() {
        return this.finish - this.start;
    }

    public long calcCurrentTime() {
        return Calendar.getInstance().getTimeInMillis() - this.start;
    }

    public void resetTimer(){
        this.start=0;
        this.finish=0;
        this.pause=0;
    }

}
