/*
 * Checks how Dice names the hands of a five-die throw. getHandFromResult picks the single best
 * hand, once as the exact variant and once as the any variant, while getHandsFromResult lists
 * every hand a throw forms in a fixed order.
 */
package dms.pastor.dicegame.cdo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiceTest {

    private static ArrayList<Integer> dice(Integer... faces) {
        return new ArrayList<>(Arrays.asList(faces));
    }

    /**
     * Both calls get the same faces; the order in which the faces are given does not change the
     * hand.
     */
    private static void assertHand(Hand exact, Hand any, Integer... faces) {
        assertEquals(exact, Dice.getHandFromResult(dice(faces), false));
        assertEquals(any, Dice.getHandFromResult(dice(faces), true));
    }

    @Test
    public void bestHandOfAThrowExactAndAny() {
        assertHand(Hand.POKER_6, Hand.POKER_ANY, 6, 6, 6, 6, 6);
        assertHand(Hand.QUAD_4, Hand.QUAD_ANY, 4, 2, 4, 4, 4);
        // A full house is named triple face first: three 3s and two 5s give FULL_3_5.
        assertHand(Hand.FULL_3_5, Hand.FULL_ANY, 5, 3, 3, 5, 3);
        // Even and odd are tried before triples, straights and pairs.
        assertHand(Hand.EVEN, Hand.EVEN, 2, 2, 2, 4, 6);
        assertHand(Hand.ODD, Hand.ODD, 1, 1, 3, 5, 5);
        assertHand(Hand.TRIPLE_2, Hand.TRIPLE_ANY, 2, 5, 2, 1, 2);
        // Straights have no any variant, so both calls give the same hand, as do even, odd and
        // bust.
        assertHand(Hand.STRAIGHT_26, Hand.STRAIGHT_26, 6, 5, 4, 3, 2);
        assertHand(Hand.STRAIGHT_15, Hand.STRAIGHT_15, 1, 2, 3, 4, 5);
        // Two pair is named lower face first whatever order the dice fall in.
        assertHand(Hand.TWOPAIR_3_4, Hand.TWOPAIR_ANY, 4, 3, 1, 4, 3);
        assertHand(Hand.TWOPAIR_2_5, Hand.TWOPAIR_ANY, 2, 5, 5, 2, 6);
        assertHand(Hand.PAIR_5, Hand.PAIR_ANY, 5, 1, 2, 5, 3);
        // Five different faces that are not a straight make a bust.
        assertHand(Hand.BUST, Hand.BUST, 1, 2, 3, 4, 6);
    }

    @Test
    public void everyHandThatAThrowForms() {
        List<Hand> hands = new Dice().getHandsFromResult(dice(3, 4, 1, 3, 4));
        // For two 3s and two 4s the list runs from the two-pair hands to the pairs, higher pair
        // first, and ends with BUST.
        assertEquals(Arrays.asList(Hand.TWOPAIR_ANY, Hand.TWOPAIR_3_4, Hand.PAIR_ANY, Hand.PAIR_4, Hand.PAIR_3,
                Hand.BUST), hands);

        hands = new Dice().getHandsFromResult(dice(6, 6, 6, 6, 6));
        for (Hand hand : new Hand[]{Hand.POKER_ANY, Hand.POKER_6, Hand.QUAD_6, Hand.EVEN, Hand.TRIPLE_6, Hand.PAIR_6}) {
            assertTrue(hands.contains(hand));
        }
        // Five equal faces form poker, quad, triple and pair, but do not count as a full house.
        assertFalse(hands.contains(Hand.FULL_ANY));

        hands = new Dice().getHandsFromResult(dice(2, 2, 3, 3, 3));
        assertTrue(hands.contains(Hand.FULL_3_2));
        assertTrue(hands.contains(Hand.TRIPLE_3));
        assertTrue(hands.contains(Hand.TWOPAIR_2_3));
        // Only the triple-first name FULL_3_2 is listed, not FULL_2_3.
        assertFalse(hands.contains(Hand.FULL_2_3));
    }
}
