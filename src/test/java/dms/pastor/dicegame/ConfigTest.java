/*
 * Checks Config's score arithmetic for a player of a chosen game type: hand scores by turn, and
 * the end-of-game bonus by level, score, corrects and mistakes. Config takes no player argument
 * here, so it reads the player that playerOf set up, and each test changes that player before each
 * call.
 */
package dms.pastor.dicegame;

import static org.junit.Assert.assertEquals;

import dms.pastor.dicegame.cdo.GameType;
import dms.pastor.dicegame.cdo.Hand;
import dms.pastor.dicegame.cdo.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    /**
     * restart is called so the test begins from the game type's opening state and not from
     * whatever an earlier use of the player left.
     */
    private static Player playerOf(GameType type) {
        Player player = Player.getPlayer(type);
        player.restart(type);
        return player;
    }

    /**
     * Levels only go up here, so calls on one player must ask for rising levels, as 99, 100, 199,
     * 200, 300 below do.
     */
    private static int bonusAtLevel(Player player, int level) {
        while (player.getLevel() < level) {
            player.addLevel();
        }
        Config.calcBonusScore();
        return player.getBonusScore();
    }

    @Test
    public void handScoreFallsOffByTurn() {
        Player player = playerOf(GameType.RANDOM_POKER);
        // Poker 6: 777 points and 225 from the bonus table; a pair gets no table bonus.
        int[] expected = {1002, 876, 751, 0};
        for (int turn = 1; turn <= 4; turn++) {
            player.setTurn(turn);
            assertEquals(expected[turn - 1], Config.calcScore(Hand.POKER_6));
        }
        player.setTurn(1);
        assertEquals(6, Config.calcScore(Hand.PAIR_6));
    }

    @Test
    public void endBonusFor1vs300GrowsTheSoonerFirstPlaceIsReached() {
        Player player = playerOf(GameType.ONEvs300);
        player.setScore(4000);
        // The bonus falls as first place comes later: 2500 at level 99, 750 at 100, 125 at 199 and
        // none at 200, while level 300 gives 3000.
        assertEquals(2500, bonusAtLevel(player, 99));
        assertEquals(750, bonusAtLevel(player, 100));
        assertEquals(125, bonusAtLevel(player, 199));
        assertEquals(0, bonusAtLevel(player, 200));
        assertEquals(3000, bonusAtLevel(player, 300));
        // The final score adds the bonus last computed to the score: 4000 + 3000.
        assertEquals(7000, Config.getFinalScore());
    }

    @Test
    public void endBonusForRandomPokerCountsLevelsLeftCorrectsAndFewMistakes() {
        Player player = playerOf(GameType.RANDOM_POKER);
        for (int i = 0; i < 15; i++) {
            player.addCorrect();
        }
        player.addMistake();
        // 5 levels left * 125, 5 corrects past 10 * 2, and 125 + 50 + 13 for one mistake.
        assertEquals(625 + 10 + 188, bonusAtLevel(player, 20));

        for (int i = 0; i < 3; i++) {
            player.addMistake();
        }
        // At level 25 no levels are left and with four mistakes the mistake part is gone, so only
        // the 5 corrects past 10 remain: 5 * 2 = 10.
        assertEquals(10, bonusAtLevel(player, 25));
    }
}
