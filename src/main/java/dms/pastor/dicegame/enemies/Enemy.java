/*
 * Base for computer opponents: each holds a name, a running score that starts at zero and a type
 * tag. Subclasses decide in performTurn how much a turn adds, and they add it through addScore.
 */
package dms.pastor.dicegame.enemies;

import dms.pastor.dicegame.utils.Utils;

public abstract class Enemy {
	private String name;
	private int score;
	private EnemyType type;

	public Enemy(EnemyType enemyType) {
		this.name = Utils.getRandomName();
		this.score = 0;
		this.type = enemyType;
	}

	public Enemy(String name, EnemyType enemyType) {
		this.name = name;
		this.score = 0;
		this.type = enemyType;
	}

	public abstract void performTurn();

	/**
	 * Adds to the running total with no bound, so a negative argument lowers the score.
	 */
	public void addScore(int score) {
		this.score += score;
	}

	public String getName() {
		return name;
	}

	public int getScore() {
		return score;
	}

	public EnemyType getType() {
		return type;
	}

	@Override
	public String toString() {
		StringBuilder ret = new StringBuilder();

		ret.append("Enemy{");
		ret.append("\n\tname= ").append(name).append(",[").append(type).append("]");
		ret.append("\n\t score=").append(score).append("pts.");
		ret.append("}");

		return ret.toString();

	}

	public enum EnemyType {
		RANDOM,
		DICER,
		BEGINNER,
		EXPERIENCED,
		VETERAN
	}

}
