/*
 * Simulates throwing six-sided dice and sorts a throw into Hand values. A throw is an
 * ArrayList<Integer> of faces from 1 to 6: throwADices builds it, and throwADice changes one die
 * at a time. Both classifiers first pass the list through sortIntegersCollection, which sorts it
 * in place and joins the faces into a digit string. Equal faces then sit side by side, so
 * combinations are found with substring tests such as contains("222"). getHandsFromResult collects
 * every Hand the throw matches, while getHandFromResult tries the categories in a fixed priority
 * and returns the first match, with a flag that chooses the ANY form or the face-specific form.
 */
package dms.pastor.dicegame.cdo;

import android.util.Log;

import dms.pastor.dicegame.Config;
import dms.pastor.dicegame.utils.Utils;

import java.util.ArrayList;
import java.util.Random;

/**
 * A dice to be thrown.
 *
 */
public class Dice {
    /**
     * Log tag for the warnings below, built by appending the class name to the shared prefix from
     * Config.
     */
    private static final String TAG = Config.TAG_PREFIX + "Dice";

    /**
     * Throw all dices.
     * @return the thrown result.
     */
    public static ArrayList<Integer> throwADices(int dices) {
        // Holds one Integer per die; a count of zero or less skips the loop and returns an empty
        // list.
        ArrayList<Integer> tmp = new ArrayList<>();
        for (int i = 0; i < dices; i++) {
            // nextInt(6) yields 0 to 5, so adding one gives a face from 1 to 6. A new Random is
            // created for every die instead of one being shared.
            tmp.add(new Random().nextInt(6) + 1);
        }
        return tmp;
    }
    /**
     * Throw one dice to update the result.
     * @param dices the previous result.
     * @param dice the dice to re-throw.
     * @return the updated result.
     */
    public static ArrayList<Integer> throwADice(ArrayList<Integer> dices, int dice) {
        // The list passed in is changed in place and the same object is returned, so a caller that
        // keeps the old reference sees the new face as well.
        try {
            // The index is zero-based, so dice = 2 rethrows the third die. set replaces an element
            // rather than inserting one, so the throw keeps its length.
            dices.set(dice, new Random().nextInt(6) + 1);
        } catch (IndexOutOfBoundsException ioobe) {
            // An index below zero, or at or past the list size, ends up here: a warning is logged
            // and the list is returned unchanged.
            Log.w(TAG, "Dice doesn't exists."+ioobe.getMessage());
        }
        return dices;
    }
    /**
     * Calculates the plain sum of all dices.
     * @param dices the finished result.
     * @return the sum.
     */
    public static int calcPlainPoints(ArrayList<Integer> dices) {
        // Starts at zero, so an empty throw scores 0. Five dice score between 5 and 30; for
        // example, [1,2,2,5,5] gives 15.
        int total = 0;
        for (Integer i : dices) {
            total += i;
        }
        return total;
    }

    /**
     * Sorts the result ascending.
     * @param dices the result to sort.
     * @return the sorted result.
     */
    public static String sortIntegersCollection(ArrayList<Integer> dices) {
        // Stays empty when the list is null, so callers get an empty string rather than an
        // exception. Otherwise it receives every face in ascending order; for example, [5,2,5,1,2]
        // becomes "12255".
        String x = "";
        if (dices != null) {
            // A two-way bubble (cocktail) sort done in place on the caller's list. Each outer pass
            // moves the largest remaining value right and the smallest remaining value left, so
            // size/2 passes are enough. Tracing [5,2,5,1,2]: pass 0 ends as [1,2,5,2,5] and pass 1
            // as [1,2,2,5,5].
            for (int i = 0; i < dices.size() / 2; i++) {
                // Reset at the start of every pass. It stays false only if neither direction moved
                // anything, which means the list is already in order.
                boolean swapped = false;
                int j;
                // Forward pass: compares neighbours j and j+1 from index i up to size-i-2. It
                // skips the i smallest values already at the front and the i largest already at
                // the back.
                for (j = i; j < dices.size() - i - 1; j++) {
                    // Strict greater-than leaves equal faces where they are, so a run such as 5,5
                    // causes no swap and does not set swapped.
                    if (dices.get(j) > dices.get(j + 1)) {
                        Integer tmp = dices.get(j);
                        dices.set(j, dices.get(j + 1));
                        dices.set(j + 1, tmp);
                        swapped = true;
                    }
                }
                // Backward pass: starts at size-2-i, because the forward pass has just put the
                // largest remaining value at size-1-i. It walks down to i+1 so the smallest
                // remaining value lands at index i.
                for (j = dices.size() - 2 - i; j > i; j--) {
                    if (dices.get(j) < dices.get(j - 1)) {
                        Integer tmp = dices.get(j);
                        dices.set(j, dices.get(j - 1));
                        dices.set(j - 1, tmp);
                        swapped = true;
                    }
                }
                // Ends the sort before size/2 passes when a pass made no swap. An already sorted
                // list of five exits after the first pass.
                if (!swapped)
                    break;
            }
            // Each face is appended as its decimal text. Faces 1 to 6 are one character each,
            // which both the substring checks and convertToIntegers depend on.
            for (Integer i : dices) {
                x += i.toString();
            }
        } else {
            // Null input only logs this warning; x stays empty and is returned.
            Log.w(TAG,"cannot sort ,because there are no dices.");
        }
        return x;
    }
    /**
     * Finds all matches of combinations for the current dices result.
     * @param dices the result
     * @return the matched combinations
     */
    public ArrayList<Hand> getHandsFromResult(ArrayList<Integer> dices) {
        // Sorting happens in place, so the caller's list is left in ascending order after this
        // call. Because equal faces end up adjacent in the string, contains("333") means at least
        // three threes anywhere in the throw.
        String resultAsString = sortIntegersCollection(dices);
        // The same faces as Integers in ascending order, passed to the parity helpers in Utils.
        ArrayList<Integer> integers = convertToIntegers(resultAsString);
        // Every check below runs on its own and appends its hand, so one throw usually yields many
        // entries. They run from the strongest category down to BUST, and the same hand can appear
        // more than once.
        ArrayList<Hand> allMatchedResults = new ArrayList<>();
        //Poker
        if (resultAsString.contains("11111") || resultAsString.contains("22222") || resultAsString.contains("33333") || resultAsString.contains("44444") || resultAsString.contains("55555") || resultAsString.contains("66666"))
            allMatchedResults.add(Hand.POKER_ANY);
        // The face-specific poker hand is added next to POKER_ANY; for example, "66666" adds both
        // POKER_ANY and POKER_6.
        if (resultAsString.contains("66666"))
            allMatchedResults.add(Hand.POKER_6);
        if (resultAsString.contains("55555"))
            allMatchedResults.add(Hand.POKER_5);
        if (resultAsString.contains("44444"))
            allMatchedResults.add(Hand.POKER_4);
        if (resultAsString.contains("33333"))
            allMatchedResults.add(Hand.POKER_3);
        if (resultAsString.contains("22222"))
            allMatchedResults.add(Hand.POKER_2);
        if (resultAsString.contains("11111"))
            allMatchedResults.add(Hand.POKER_1);

        //Quad
        if (resultAsString.contains("1111") || resultAsString.contains("2222") || resultAsString.contains("3333") || resultAsString.contains("4444") || resultAsString.contains("5555") || resultAsString.contains("6666"))
            allMatchedResults.add(Hand.QUAD_ANY);
        // contains("6666") is also true inside "66666", so a poker throw also picks up QUAD_ANY
        // and the matching QUAD_n.
        if (resultAsString.contains("6666"))
            allMatchedResults.add(Hand.QUAD_6);
        if (resultAsString.contains("5555"))
            allMatchedResults.add(Hand.QUAD_5);
        if (resultAsString.contains("4444"))
            allMatchedResults.add(Hand.QUAD_4);
        if (resultAsString.contains("3333"))
            allMatchedResults.add(Hand.QUAD_3);
        if (resultAsString.contains("2222"))
            allMatchedResults.add(Hand.QUAD_2);
        if (resultAsString.contains("1111"))
            allMatchedResults.add(Hand.QUAD_1);

        //Full
        if ((resultAsString.contains("111")) && (resultAsString.contains("22") || resultAsString.contains("33") || resultAsString.contains("44") || resultAsString.contains("55") || resultAsString.contains("66")))
            allMatchedResults.add(Hand.FULL_ANY);
        if ((resultAsString.contains("222")) && (resultAsString.contains("11") || resultAsString.contains("33") || resultAsString.contains("44") || resultAsString.contains("55") || resultAsString.contains("66")))
            allMatchedResults.add(Hand.FULL_ANY);
        if ((resultAsString.contains("333")) && (resultAsString.contains("11") | resultAsString.contains("22") || resultAsString.contains("44") || resultAsString.contains("55") || resultAsString.contains("66")))
            allMatchedResults.add(Hand.FULL_ANY);
        if ((resultAsString.contains("444")) && (resultAsString.contains("11") | resultAsString.contains("22") || resultAsString.contains("33") || resultAsString.contains("55") || resultAsString.contains("66")))
            allMatchedResults.add(Hand.FULL_ANY);
        if ((resultAsString.contains("555")) && (resultAsString.contains("11") | resultAsString.contains("22") || resultAsString.contains("33") || resultAsString.contains("44") || resultAsString.contains("66")))
            allMatchedResults.add(Hand.FULL_ANY);
        if ((resultAsString.contains("666")) && (resultAsString.contains("11") | resultAsString.contains("22") || resultAsString.contains("33") || resultAsString.contains("44") || resultAsString.contains("55")))
            allMatchedResults.add(Hand.FULL_ANY);
        if ((resultAsString.contains("11")) && (resultAsString.contains("222") | resultAsString.contains("333") || resultAsString.contains("444") || resultAsString.contains("555") || resultAsString.contains("666")))
            allMatchedResults.add(Hand.FULL_ANY);
        if ((resultAsString.contains("22")) && (resultAsString.contains("111") | resultAsString.contains("333") || resultAsString.contains("444") || resultAsString.contains("555") || resultAsString.contains("666")))
            allMatchedResults.add(Hand.FULL_ANY);
        if ((resultAsString.contains("33")) && (resultAsString.contains("222") | resultAsString.contains("111") || resultAsString.contains("444") || resultAsString.contains("555") || resultAsString.contains("666")))
            allMatchedResults.add(Hand.FULL_ANY);
        if ((resultAsString.contains("44")) && (resultAsString.contains("222") | resultAsString.contains("333") || resultAsString.contains("111") || resultAsString.contains("555") || resultAsString.contains("666")))
            allMatchedResults.add(Hand.FULL_ANY);
        if ((resultAsString.contains("55")) && (resultAsString.contains("222") | resultAsString.contains("333") || resultAsString.contains("444") || resultAsString.contains("111") || resultAsString.contains("666")))
            allMatchedResults.add(Hand.FULL_ANY);
        if ((resultAsString.contains("66")) && (resultAsString.contains("222") | resultAsString.contains("333") || resultAsString.contains("444") || resultAsString.contains("555") || resultAsString.contains("111")))
            allMatchedResults.add(Hand.FULL_ANY);


        // Exact full houses are named triple face first, then pair face; for example, "11122" adds
        // FULL_1_2 here. Each block tests pairs only of the other five faces, because "111" also
        // contains "11" and would otherwise count as its own pair.
        if (resultAsString.contains("111")) {
            if (resultAsString.contains("22"))
                allMatchedResults.add(Hand.FULL_1_2);
            if (resultAsString.contains("33"))
                allMatchedResults.add(Hand.FULL_1_3);
            if (resultAsString.contains("44"))
                allMatchedResults.add(Hand.FULL_1_4);
            if (resultAsString.contains("55"))
                allMatchedResults.add(Hand.FULL_1_5);
            if (resultAsString.contains("66"))
                allMatchedResults.add(Hand.FULL_1_6);
        }
        if (resultAsString.contains("222")) {
            if (resultAsString.contains("11"))
                allMatchedResults.add(Hand.FULL_2_1);
            if (resultAsString.contains("33"))
                allMatchedResults.add(Hand.FULL_2_3);
            if (resultAsString.contains("44"))
                allMatchedResults.add(Hand.FULL_2_4);
            if (resultAsString.contains("55"))
                allMatchedResults.add(Hand.FULL_2_5);
            if (resultAsString.contains("66"))
                allMatchedResults.add(Hand.FULL_2_6);

        }
        if (resultAsString.contains("333")) {
            if (resultAsString.contains("11"))
                allMatchedResults.add(Hand.FULL_3_1);
            if (resultAsString.contains("22"))
                allMatchedResults.add(Hand.FULL_3_2);
            if (resultAsString.contains("44"))
                allMatchedResults.add(Hand.FULL_3_4);
            if (resultAsString.contains("55"))
                allMatchedResults.add(Hand.FULL_3_5);
            if (resultAsString.contains("66"))
                allMatchedResults.add(Hand.FULL_3_6);
        }
        if (resultAsString.contains("444")) {
            if (resultAsString.contains("11"))
                allMatchedResults.add(Hand.FULL_4_1);
            if (resultAsString.contains("22"))
                allMatchedResults.add(Hand.FULL_4_2);
            if (resultAsString.contains("33"))
                allMatchedResults.add(Hand.FULL_4_3);
            if (resultAsString.contains("55"))
                allMatchedResults.add(Hand.FULL_4_5);
            if (resultAsString.contains("66"))
                allMatchedResults.add(Hand.FULL_4_6);

        }
        if (resultAsString.contains("555")) {
            if (resultAsString.contains("11"))
                allMatchedResults.add(Hand.FULL_5_1);
            if (resultAsString.contains("22"))
                allMatchedResults.add(Hand.FULL_5_2);
            if (resultAsString.contains("33"))
                allMatchedResults.add(Hand.FULL_5_3);
            if (resultAsString.contains("44"))
                allMatchedResults.add(Hand.FULL_5_4);
            if (resultAsString.contains("66"))
                allMatchedResults.add(Hand.FULL_5_6);

        }
        if (resultAsString.contains("666")) {
            if (resultAsString.contains("11"))
                allMatchedResults.add(Hand.FULL_6_1);
            if (resultAsString.contains("22"))
                allMatchedResults.add(Hand.FULL_6_2);
            if (resultAsString.contains("33"))
                allMatchedResults.add(Hand.FULL_6_3);
            if (resultAsString.contains("44"))
                allMatchedResults.add(Hand.FULL_6_4);
            if (resultAsString.contains("55"))
                allMatchedResults.add(Hand.FULL_6_5);

        }
        // The same combinations, tested from the pair side. Each match here repeats a hand already
        // added by the triple-side blocks above, so "11122" ends up with FULL_1_2 twice.
        if (resultAsString.contains("11")) {
            if (resultAsString.contains("222"))
                allMatchedResults.add(Hand.FULL_2_1);
            if (resultAsString.contains("333"))
                allMatchedResults.add(Hand.FULL_3_1);
            if (resultAsString.contains("444"))
                allMatchedResults.add(Hand.FULL_4_1);
            if (resultAsString.contains("555"))
                allMatchedResults.add(Hand.FULL_5_1);
            if (resultAsString.contains("666"))
                allMatchedResults.add(Hand.FULL_6_1);
        }
        if (resultAsString.contains("22")) {

            if (resultAsString.contains("111"))
                allMatchedResults.add(Hand.FULL_1_2);
            if (resultAsString.contains("333"))
                allMatchedResults.add(Hand.FULL_3_2);
            if (resultAsString.contains("444"))
                allMatchedResults.add(Hand.FULL_4_2);
            if (resultAsString.contains("555"))
                allMatchedResults.add(Hand.FULL_5_2);
            if (resultAsString.contains("666"))
                allMatchedResults.add(Hand.FULL_6_2);
        }
        if (resultAsString.contains("33")) {
            if (resultAsString.contains("222"))
                allMatchedResults.add(Hand.FULL_2_3);
            if (resultAsString.contains("111"))
                allMatchedResults.add(Hand.FULL_1_3);
            if (resultAsString.contains("444"))
                allMatchedResults.add(Hand.FULL_4_3);
            if (resultAsString.contains("555"))
                allMatchedResults.add(Hand.FULL_5_3);
            if (resultAsString.contains("666"))
                allMatchedResults.add(Hand.FULL_6_3);
        }
        if (resultAsString.contains("44")) {
            if (resultAsString.contains("222"))
                allMatchedResults.add(Hand.FULL_2_4);
            if (resultAsString.contains("333"))
                allMatchedResults.add(Hand.FULL_3_4);
            if (resultAsString.contains("111"))
                allMatchedResults.add(Hand.FULL_1_4);
            if (resultAsString.contains("555"))
                allMatchedResults.add(Hand.FULL_5_4);
            if (resultAsString.contains("666"))
                allMatchedResults.add(Hand.FULL_6_4);
        }
        if (resultAsString.contains("55")) {
            if (resultAsString.contains("222"))
                allMatchedResults.add(Hand.FULL_2_5);
            if (resultAsString.contains("333"))
                allMatchedResults.add(Hand.FULL_3_5);
            if (resultAsString.contains("444"))
                allMatchedResults.add(Hand.FULL_4_5);
            if (resultAsString.contains("111"))
                allMatchedResults.add(Hand.FULL_1_5);
            if (resultAsString.contains("666"))
                allMatchedResults.add(Hand.FULL_6_5);
        }
        if (resultAsString.contains("66")) {
            if (resultAsString.contains("222"))
                allMatchedResults.add(Hand.FULL_2_6);
            if (resultAsString.contains("333"))
                allMatchedResults.add(Hand.FULL_3_6);
            if (resultAsString.contains("444"))
                allMatchedResults.add(Hand.FULL_4_6);
            if (resultAsString.contains("555"))
                allMatchedResults.add(Hand.FULL_5_6);
            if (resultAsString.contains("111"))
                allMatchedResults.add(Hand.FULL_1_6);
        }

        //Plain
        if (Utils.isEven(integers))
            allMatchedResults.add(Hand.EVEN);
        // Parity hands come from Utils.isEven and Utils.isOdd applied to the sorted Integers. The
        // two tests are independent, so the list gets EVEN, ODD, both or neither, as those helpers
        // decide.
        if (Utils.isOdd(integers))
            allMatchedResults.add(Hand.ODD);

        //Triple
        if (resultAsString.contains("111") || resultAsString.contains("222") || resultAsString.contains("333") || resultAsString.contains("444") || resultAsString.contains("555") || resultAsString.contains("666"))
            allMatchedResults.add(Hand.TRIPLE_ANY);
        // A triple test also matches inside a quad or poker; for example, "44442" adds TRIPLE_ANY
        // and TRIPLE_4 as well as the quad hands.
        if (resultAsString.contains("666"))
            allMatchedResults.add(Hand.TRIPLE_6);

        if (resultAsString.contains("555"))
            allMatchedResults.add(Hand.TRIPLE_5);
        if (resultAsString.contains("444"))
            allMatchedResults.add(Hand.TRIPLE_4);

        if (resultAsString.contains("333"))
            allMatchedResults.add(Hand.TRIPLE_3);

        if (resultAsString.contains("222"))
            allMatchedResults.add(Hand.TRIPLE_2);

        if (resultAsString.contains("111"))
            allMatchedResults.add(Hand.TRIPLE_1);

        //Straight
        if (resultAsString.contains("12345") || resultAsString.contains("23456"))
            allMatchedResults.add(Hand.STRAIGHT_ANY);
        // Straights need five consecutive faces in the sorted string. A six-die throw "123456"
        // contains both runs and so gets STRAIGHT_ANY, STRAIGHT_26 and STRAIGHT_15.
        if (resultAsString.contains("23456"))
            allMatchedResults.add(Hand.STRAIGHT_26);
        if (resultAsString.contains("12345"))
            allMatchedResults.add(Hand.STRAIGHT_15);

        //TwoPair
        if (hasAny2Pair(resultAsString))
            allMatchedResults.add(Hand.TWOPAIR_ANY);
        // A pair is detected as a doubled face, and a triple or quad contains one. So "11122" adds
        // TWOPAIR_1_2 here and TWOPAIR_ANY just above. Combinations are named low face first.
        if (resultAsString.contains("11") && resultAsString.contains("22"))
            allMatchedResults.add(Hand.TWOPAIR_1_2);
        if (resultAsString.contains("11") && resultAsString.contains("33"))
            allMatchedResults.add(Hand.TWOPAIR_1_3);
        if (resultAsString.contains("11") && resultAsString.contains("44"))
            allMatchedResults.add(Hand.TWOPAIR_1_4);
        if (resultAsString.contains("11") && resultAsString.contains("55"))
            allMatchedResults.add(Hand.TWOPAIR_1_5);
        if (resultAsString.contains("11") && resultAsString.contains("66"))
            allMatchedResults.add(Hand.TWOPAIR_1_6);
        if (resultAsString.contains("22") && resultAsString.contains("33"))
            allMatchedResults.add(Hand.TWOPAIR_2_3);
        if (resultAsString.contains("22") && resultAsString.contains("44"))
            allMatchedResults.add(Hand.TWOPAIR_2_4);
        if (resultAsString.contains("22") && resultAsString.contains("55"))
            allMatchedResults.add(Hand.TWOPAIR_2_5);
        if (resultAsString.contains("22") && resultAsString.contains("66"))
            allMatchedResults.add(Hand.TWOPAIR_2_6);
        if (resultAsString.contains("33") && resultAsString.contains("44"))
            allMatchedResults.add(Hand.TWOPAIR_3_4);
        if (resultAsString.contains("33") && resultAsString.contains("55"))
            allMatchedResults.add(Hand.TWOPAIR_3_5);
        if (resultAsString.contains("33") && resultAsString.contains("66"))
            allMatchedResults.add(Hand.TWOPAIR_3_6);
        if (resultAsString.contains("44") && resultAsString.contains("55"))
            allMatchedResults.add(Hand.TWOPAIR_4_5);
        if (resultAsString.contains("44") && resultAsString.contains("66"))
            allMatchedResults.add(Hand.TWOPAIR_4_6);
        if (resultAsString.contains("55") && resultAsString.contains("66"))
            allMatchedResults.add(Hand.TWOPAIR_5_6);

        //Pair
        if (resultAsString.contains("11") || resultAsString.contains("22") || resultAsString.contains("33") || resultAsString.contains("44") || resultAsString.contains("55") || resultAsString.contains("66"))
            allMatchedResults.add(Hand.PAIR_ANY);
        // Every face that appears at least twice adds its own PAIR_n, highest first; for example,
        // "11255" adds PAIR_5 and then PAIR_1 after PAIR_ANY.
        if (resultAsString.contains("66"))
            allMatchedResults.add(Hand.PAIR_6);
        if (resultAsString.contains("55"))
            allMatchedResults.add(Hand.PAIR_5);
        if (resultAsString.contains("44"))
            allMatchedResults.add(Hand.PAIR_4);

        if (resultAsString.contains("33"))
            allMatchedResults.add(Hand.PAIR_3);

        if (resultAsString.contains("22"))
            allMatchedResults.add(Hand.PAIR_2);

        if (resultAsString.contains("11"))
            allMatchedResults.add(Hand.PAIR_1);

        // Appended unconditionally, so BUST is the last entry even when no other check matched.
        allMatchedResults.add(Hand.BUST);

        // The entries follow the check order above: poker, quad, full house, parity, triple,
        // straight, two pair, pair, then BUST.
        return allMatchedResults;
    }

    /**
     * Turns the sorted digit string back into numbers one character at a time: "12255" becomes
     * [1,2,2,5,5], and an empty string becomes an empty list. Each character must be a digit, or
     * parseInt throws NumberFormatException.
     */
    private static ArrayList<Integer> convertToIntegers(String resultAsString) {
        char[] chars = resultAsString.toCharArray();
        ArrayList<Integer> integers = new ArrayList<>();
        for (char ch : chars) {
            integers.add(Integer.parseInt(String.valueOf(ch)));
        }
        return integers;
    }

    /**
     * Finds the best matched combination for the current dices result.
     * @param dices the result
     * @param any if true returns the best match BUT not for the exact! number.
     *            So if 4,4,4,4,2 is thrown you will get QUAD_ANY
     * @return the matched combination
     */
    public static Hand getHandFromResult(ArrayList<Integer> dices, boolean any) {
        // As in getHandsFromResult, this sorts the caller's list in place. The categories below
        // are tried strongest first and the method returns at the first match, so the order of the
        // blocks decides which single hand a throw gets.
        String resultAsString = sortIntegersCollection(dices);
        ArrayList<Integer> integers = convertToIntegers(resultAsString);
        //Poker
        if (any) {
            // Poker here compares the whole string, so it matches only a throw of exactly five
            // equal dice; digits have no case, so equalsIgnoreCase acts as equals. A six-die throw
            // of equal faces fails this and is caught by the quad check instead.
            if (resultAsString.equalsIgnoreCase("11111") || resultAsString.equalsIgnoreCase("22222") || resultAsString.equalsIgnoreCase("33333") || resultAsString.equalsIgnoreCase("44444") || resultAsString.equalsIgnoreCase("55555") || resultAsString.equalsIgnoreCase("66666"))
                return Hand.POKER_ANY;
        } else {
            // In the face-specific mode, at most one of these strings can equal the throw, so the
            // order of the tests has no effect here.
            if (resultAsString.equalsIgnoreCase("66666"))
                return Hand.POKER_6;
            else if (resultAsString.equalsIgnoreCase("55555"))
                return Hand.POKER_5;
            else if (resultAsString.equalsIgnoreCase("44444"))
                return Hand.POKER_4;
            else if (resultAsString.equalsIgnoreCase("33333"))
                return Hand.POKER_3;
            else if (resultAsString.equalsIgnoreCase("22222"))
                return Hand.POKER_2;
            else if (resultAsString.equalsIgnoreCase("11111"))
                return Hand.POKER_1;
        }
        //Quad
        if (any) {
            // Unlike poker, quads use contains, so four equal faces anywhere in the sorted string
            // match, with or without extra dice; "44442" returns QUAD_ANY.
            if (resultAsString.contains("1111") || resultAsString.contains("2222") || resultAsString.contains("3333") || resultAsString.contains("4444") || resultAsString.contains("5555") || resultAsString.contains("6666"))

                return Hand.QUAD_ANY;
        } else {
            // Highest face first. Five dice can hold only one quad, so the order matters only for
            // longer throws; "11116666" would return QUAD_6.
            if (resultAsString.contains("6666"))
                return Hand.QUAD_6;
            else if (resultAsString.contains("5555"))
                return Hand.QUAD_5;
            else if (resultAsString.contains("4444"))
                return Hand.QUAD_4;
            else if (resultAsString.contains("3333"))
                return Hand.QUAD_3;
            else if (resultAsString.contains("2222"))
                return Hand.QUAD_2;
            else if (resultAsString.contains("1111"))
                return Hand.QUAD_1;
        }
        //Full
        if (any) {
            // Any triple together with a pair of a different face returns FULL_ANY. The later
            // tests in this block cover the same combinations from the pair side and run only when
            // the earlier ones fail.
            if ((resultAsString.contains("111")) && (resultAsString.contains("22") || resultAsString.contains("33") || resultAsString.contains("44") || resultAsString.contains("55") || resultAsString.contains("66")))
                return Hand.FULL_ANY;
            if ((resultAsString.contains("222")) && (resultAsString.contains("11") || resultAsString.contains("33") || resultAsString.contains("44") || resultAsString.contains("55") || resultAsString.contains("66")))
                return Hand.FULL_ANY;
            if ((resultAsString.contains("333")) && (resultAsString.contains("11") | resultAsString.contains("22") || resultAsString.contains("44") || resultAsString.contains("55") || resultAsString.contains("66")))
                return Hand.FULL_ANY;
            if ((resultAsString.contains("444")) && (resultAsString.contains("11") | resultAsString.contains("22") || resultAsString.contains("33") || resultAsString.contains("55") || resultAsString.contains("66")))
                return Hand.FULL_ANY;
            if ((resultAsString.contains("555")) && (resultAsString.contains("11") | resultAsString.contains("22") || resultAsString.contains("33") || resultAsString.contains("44") || resultAsString.contains("66")))
                return Hand.FULL_ANY;
            if ((resultAsString.contains("666")) && (resultAsString.contains("11") | resultAsString.contains("22") || resultAsString.contains("33") || resultAsString.contains("44") || resultAsString.contains("55")))
                return Hand.FULL_ANY;
            if ((resultAsString.contains("11")) && (resultAsString.contains("222") | resultAsString.contains("333") || resultAsString.contains("444") || resultAsString.contains("555") || resultAsString.contains("666")))
                return Hand.FULL_ANY;
            if ((resultAsString.contains("22")) && (resultAsString.contains("111") | resultAsString.contains("333") || resultAsString.contains("444") || resultAsString.contains("555") || resultAsString.contains("666")))
                return Hand.FULL_ANY;
            if ((resultAsString.contains("33")) && (resultAsString.contains("222") | resultAsString.contains("111") || resultAsString.contains("444") || resultAsString.contains("555") || resultAsString.contains("666")))
                return Hand.FULL_ANY;
            if ((resultAsString.contains("44")) && (resultAsString.contains("222") | resultAsString.contains("333") || resultAsString.contains("111") || resultAsString.contains("555") || resultAsString.contains("666")))
                return Hand.FULL_ANY;
            if ((resultAsString.contains("55")) && (resultAsString.contains("222") | resultAsString.contains("333") || resultAsString.contains("444") || resultAsString.contains("111") || resultAsString.contains("666")))
                return Hand.FULL_ANY;
            if ((resultAsString.contains("66")) && (resultAsString.contains("222") | resultAsString.contains("333") || resultAsString.contains("444") || resultAsString.contains("555") || resultAsString.contains("111")))
                return Hand.FULL_ANY;
        } else {
            // Triple blocks are tried from face 1 upward and, inside each, the pair face from low
            // to high, so "22266" skips the 111 block and returns FULL_2_6. A triple without a
            // second pair, such as "12223", returns nothing in this branch and moves on.
            if (resultAsString.contains("111")) {
                if (resultAsString.contains("22")) return Hand.FULL_1_2;
                if (resultAsString.contains("33")) return Hand.FULL_1_3;
                if (resultAsString.contains("44")) return Hand.FULL_1_4;
                if (resultAsString.contains("55")) return Hand.FULL_1_5;
                if (resultAsString.contains("66")) return Hand.FULL_1_6;
            }
            if (resultAsString.contains("222")) {
                if (resultAsString.contains("11")) return Hand.FULL_2_1;
                if (resultAsString.contains("33")) return Hand.FULL_2_3;
                if (resultAsString.contains("44")) return Hand.FULL_2_4;
                if (resultAsString.contains("55")) return Hand.FULL_2_5;
                if (resultAsString.contains("66")) return Hand.FULL_2_6;
            }
            if (resultAsString.contains("333")) {
                if (resultAsString.contains("11")) return Hand.FULL_3_1;
                if (resultAsString.contains("22")) return Hand.FULL_3_2;
                if (resultAsString.contains("44")) return Hand.FULL_3_4;
                if (resultAsString.contains("55")) return Hand.FULL_3_5;
                if (resultAsString.contains("66")) return Hand.FULL_3_6;
            }
            if (resultAsString.contains("444")) {
                if (resultAsString.contains("11")) return Hand.FULL_4_1;
                if (resultAsString.contains("22")) return Hand.FULL_4_2;
                if (resultAsString.contains("33")) return Hand.FULL_4_3;
                if (resultAsString.contains("55")) return Hand.FULL_4_5;
                if (resultAsString.contains("66")) return Hand.FULL_4_6;
            }
            if (resultAsString.contains("555")) {
                if (resultAsString.contains("11")) return Hand.FULL_5_1;
                if (resultAsString.contains("22")) return Hand.FULL_5_2;
                if (resultAsString.contains("33")) return Hand.FULL_5_3;
                if (resultAsString.contains("44")) return Hand.FULL_5_4;
                if (resultAsString.contains("66")) return Hand.FULL_5_6;
            }
            if (resultAsString.contains("666")) {
                if (resultAsString.contains("11")) return Hand.FULL_6_1;
                if (resultAsString.contains("22")) return Hand.FULL_6_2;
                if (resultAsString.contains("33")) return Hand.FULL_6_3;
                if (resultAsString.contains("44")) return Hand.FULL_6_4;
                if (resultAsString.contains("55")) return Hand.FULL_6_5;
            }
            // Pair-side blocks: a pair of ones with a triple of twos returns FULL_2_1, with the
            // triple face named first.
            if (resultAsString.contains("11")) {
                if (resultAsString.contains("222")) return Hand.FULL_2_1;
                if (resultAsString.contains("333")) return Hand.FULL_3_1;
                if (resultAsString.contains("444")) return Hand.FULL_4_1;
                if (resultAsString.contains("555")) return Hand.FULL_5_1;
                if (resultAsString.contains("666")) return Hand.FULL_6_1;
            }
            if (resultAsString.contains("22")) {
                if (resultAsString.contains("111")) return Hand.FULL_1_2;
                if (resultAsString.contains("333")) return Hand.FULL_3_2;
                if (resultAsString.contains("444")) return Hand.FULL_4_2;
                if (resultAsString.contains("555")) return Hand.FULL_5_2;
                if (resultAsString.contains("666")) return Hand.FULL_6_2;
            }
            if (resultAsString.contains("33")) {
                if (resultAsString.contains("222")) return Hand.FULL_2_3;
                if (resultAsString.contains("111")) return Hand.FULL_1_3;
                if (resultAsString.contains("444")) return Hand.FULL_4_3;
                if (resultAsString.contains("555")) return Hand.FULL_5_3;
                if (resultAsString.contains("666")) return Hand.FULL_6_3;
            }
            if (resultAsString.contains("44")) {
                if (resultAsString.contains("222")) return Hand.FULL_2_4;
                if (resultAsString.contains("333")) return Hand.FULL_3_4;
                if (resultAsString.contains("111")) return Hand.FULL_1_4;
                if (resultAsString.contains("555")) return Hand.FULL_5_4;
                if (resultAsString.contains("666")) return Hand.FULL_6_4;
            }
            if (resultAsString.contains("55")) {
                if (resultAsString.contains("222")) return Hand.FULL_2_5;
                if (resultAsString.contains("333")) return Hand.FULL_2_5;
                if (resultAsString.contains("444")) return Hand.FULL_2_5;
                if (resultAsString.contains("111")) return Hand.FULL_2_5;
                if (resultAsString.contains("666")) return Hand.FULL_2_5;
            }
            if (resultAsString.contains("66")) {
                if (resultAsString.contains("222")) return Hand.FULL_2_6;
                if (resultAsString.contains("333")) return Hand.FULL_3_6;
                if (resultAsString.contains("444")) return Hand.FULL_4_6;
                if (resultAsString.contains("555")) return Hand.FULL_5_6;
                if (resultAsString.contains("111")) return Hand.FULL_1_6;
            }
        }
        //Plain
        if (Utils.isEven(integers))
            return Hand.EVEN;
        // Together with the isEven test just before, parity is checked ahead of triples,
        // straights, two pairs and pairs. Whenever Utils.isEven or Utils.isOdd accepts the throw,
        // none of those later categories is returned for it.
        if (Utils.isOdd(integers))
            return Hand.ODD;

        //Triple
        if (any) {
            // With any set, a triple anywhere in the string returns TRIPLE_ANY; for example,
            // "12223".
            if (resultAsString.contains("111") || resultAsString.contains("222") || resultAsString.contains("333") || resultAsString.contains("444") || resultAsString.contains("555") || resultAsString.contains("666"))
                return Hand.TRIPLE_ANY;
        } else {
            // Highest triple face first; five dice hold at most one triple. The straight tests
            // that follow have no ANY form, so both modes return STRAIGHT_26 or STRAIGHT_15, and
            // "23456" is tested first, so a six-die "123456" returns STRAIGHT_26.
            if (resultAsString.contains("666"))
                return Hand.TRIPLE_6;
            else if (resultAsString.contains("555"))
                return Hand.TRIPLE_5;
            else if (resultAsString.contains("444"))
                return Hand.TRIPLE_4;
            else if (resultAsString.contains("333"))
                return Hand.TRIPLE_3;
            else if (resultAsString.contains("222"))
                return Hand.TRIPLE_2;
            else if (resultAsString.contains("111"))
                return Hand.TRIPLE_1;
        }
        //Straight
        if (resultAsString.contains("23456"))
            return Hand.STRAIGHT_26;
        else if (resultAsString.contains("12345"))
            return Hand.STRAIGHT_15;
        //TwoPair
        if (any) {
            // hasAny2Pair needs exactly two doubled faces, so "112233" fails here and drops to
            // PAIR_ANY. In the face-specific branch, the same throw would return TWOPAIR_1_2.
            if (hasAny2Pair(resultAsString)) return Hand.TWOPAIR_ANY;
        } else {
            // Pair combinations are tried low face first, returning at the first one where both
            // faces are present; for example, "11223" gives TWOPAIR_1_2 and the six-die "113355"
            // gives TWOPAIR_1_3.
            if (resultAsString.contains("11") && resultAsString.contains("22"))
                return Hand.TWOPAIR_1_2;
            if (resultAsString.contains("11") && resultAsString.contains("33"))
                return Hand.TWOPAIR_1_3;
            if (resultAsString.contains("11") && resultAsString.contains("44"))
                return Hand.TWOPAIR_1_4;
            if (resultAsString.contains("11") && resultAsString.contains("55"))
                return Hand.TWOPAIR_1_5;
            if (resultAsString.contains("11") && resultAsString.contains("66"))
                return Hand.TWOPAIR_1_6;
            if (resultAsString.contains("22") && resultAsString.contains("33"))
                return Hand.TWOPAIR_2_3;
            if (resultAsString.contains("22") && resultAsString.contains("44"))
                return Hand.TWOPAIR_2_4;
            if (resultAsString.contains("22") && resultAsString.contains("55"))
                return Hand.TWOPAIR_2_5;
            if (resultAsString.contains("22") && resultAsString.contains("66"))
                return Hand.TWOPAIR_2_6;
            if (resultAsString.contains("33") && resultAsString.contains("44"))
                return Hand.TWOPAIR_3_4;
            if (resultAsString.contains("33") && resultAsString.contains("55"))
                return Hand.TWOPAIR_3_5;
            if (resultAsString.contains("33") && resultAsString.contains("66"))
                return Hand.TWOPAIR_3_6;
            if (resultAsString.contains("44") && resultAsString.contains("55"))
                return Hand.TWOPAIR_4_5;
            if (resultAsString.contains("44") && resultAsString.contains("66"))
                return Hand.TWOPAIR_4_6;
            if (resultAsString.contains("55") && resultAsString.contains("66"))
                return Hand.TWOPAIR_5_6;
        }
        //Pair
        if (any) {
            // Any doubled face returns PAIR_ANY; for example, "12455".
            if (resultAsString.contains("11") || resultAsString.contains("22") || resultAsString.contains("33") || resultAsString.contains("44") || resultAsString.contains("55") || resultAsString.contains("66"))
                return Hand.PAIR_ANY;
        } else {
            // Highest pair face first; for example, "12455" returns PAIR_5.
            if (resultAsString.contains("66"))
                return Hand.PAIR_6;
            else if (resultAsString.contains("55"))
                return Hand.PAIR_5;
            else if (resultAsString.contains("44"))
                return Hand.PAIR_4;
            else if (resultAsString.contains("33"))
                return Hand.PAIR_3;
            else if (resultAsString.contains("22"))
                return Hand.PAIR_2;
            else if (resultAsString.contains("11"))
                return Hand.PAIR_1;
        }
        // Reached only when nothing above returned; for example, "12346" in either mode, provided
        // the parity tests did not return first.
        return Hand.BUST;
    }

    /**
     * Counts how many of the six faces appear at least twice in a row in the sorted string and
     * accepts exactly two. "11223" and "11122" give 2 and pass, while "11111" gives 1 and "112233"
     * gives 3, so both of those fail.
     */
    private static boolean hasAny2Pair(String resultAsString) {
        int counter = 0;
        // Each face adds at most one, however many times it repeats, so "66666" still counts as
        // one.
        if (resultAsString.contains("66")) counter++;
        if (resultAsString.contains("55")) counter++;
        if (resultAsString.contains("44")) counter++;
        if (resultAsString.contains("33")) counter++;
        if (resultAsString.contains("22")) counter++;
        if (resultAsString.contains("11")) counter++;
        return counter == 2;
    }
}
