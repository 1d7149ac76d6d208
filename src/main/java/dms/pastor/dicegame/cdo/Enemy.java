/*
 * Holds an opponent's kind, fixed at construction, and a running score that starts at zero and
 * changes only by adding to it.
 */
package dms.pastor.dicegame.cdo;

public class Enemy {

    private int score = 0;
    private EnemyType type;

    public Enemy(EnemyType enemyType) {
        type = enemyType;
    }

    /**
     * Adds without bounds, so a negative argument lowers the score.
     */
    public void addScore(int score) {
        this.score+=score;
    }

    public int getScore() {
        return score;
    }

    public EnemyType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Enemy{" +
                "score=" + score +
                ", type=" + type +
                '}';
    }

    public enum EnemyType {RANDOM, DICER, BEGINNER, EXPERIENCED, VETERAN}

}
