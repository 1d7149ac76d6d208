/*
 * Describes one ranking row: its position, a name, a score and whether the row belongs to the
 * player. Only getters are offered, but the fields have package access.
 */
package dms.pastor.dicegame.cdo;

public class Unit {

    int pos;
    String name;
    int score;
    boolean isPlayer;

    public Unit(int pos, String name, int score, boolean isPlayer) {
        this.pos = pos;
        this.name = name;
        this.score = score;
        this.isPlayer = isPlayer;
    }

    public int getPos() {
        return pos;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public boolean isPlayer() {
        return isPlayer;
    }
}
