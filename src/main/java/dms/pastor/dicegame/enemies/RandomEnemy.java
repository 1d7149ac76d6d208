/*
 * Opponent whose every turn adds a fresh random amount, bounded by Config.ENEMY_MAX_BONUS, to its
 * score.
 */
package dms.pastor.dicegame.enemies;

import dms.pastor.dicegame.Config;

import java.util.Random;

public class RandomEnemy extends Enemy {
	public RandomEnemy(EnemyType enemyType) {
		super(enemyType);
	}

	@Override
	public void performTurn() {
		// Random score from 0 to 217
		addScore(new Random().nextInt(Config.ENEMY_MAX_BONUS));
	}

}
