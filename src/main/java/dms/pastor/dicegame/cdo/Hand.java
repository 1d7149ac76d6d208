/*
 * Catalogues the dice hands, each with a display name, a ranking priority and a bonus-point value,
 * and can pick one at random. Priorities run from 80 down to 0 in declaration order, exactly one
 * per constant, so a priority both ranks a hand and identifies it. Player relies on both uses: it
 * compares results by priority, sorts tasks by it and rejects a new task whose priority is already
 * listed. Bonus points do not follow the priority order, so they cannot stand in for it.
 */
package dms.pastor.dicegame.cdo;

import java.util.Random;

public enum Hand {
    POKER_6("Poker 6",80, 777),
    POKER_5("Poker 5",79, 618),
    POKER_4("Poker 4",78, 582),
    POKER_3("Poker 3",77, 546),
    POKER_2("Poker 2",76, 510),
    POKER_1("Poker 1",75, 474),
    POKER_ANY("Poker",74, 566),
    QUAD_6("Quad 6",73, 384),
    QUAD_5("Quad 5",72, 375),
    QUAD_4("Quad 4",71, 366),
    QUAD_3("Quad 3",70, 360),
    QUAD_2("Quad 2",69, 348),
    QUAD_1("Quad 1",68, 339),
    QUAD_ANY("Quad",67, 363),
    FULL_6_5("Full 6(T) & 5(P)",66, 288),
    FULL_6_4("Full 6(T) & 4(P)",65, 282),
    FULL_6_3("Full 6(T) & 3(P)",64, 276),
    FULL_6_2("Full 6(T) & 2(P)",63, 270),
    FULL_6_1("Full 6(T) & 1(P)",62, 264),
    FULL_5_6("Full 5(T) & 6(P)",61, 265),
    FULL_5_4("Full 5(T) & 4(P)",60, 259),
    FULL_5_3("Full 5(T) & 3(P)",59, 253),
    FULL_5_2("Full 5(T) & 2(P)",58, 247),
    FULL_5_1("Full 5(T) & 1(P)",57, 241),
    FULL_4_6("Full 4(T) & 6(P)",56, 255),
    FULL_4_5("Full 4(T) & 5(P)",55, 238),
    FULL_4_3("Full 4(T) & 3(P)",54, 230),
    FULL_4_2("Full 4(T) & 2(P)",53, 222),
    FULL_4_1("Full 4(T) & 1(P)",52, 218),
    FULL_3_6("Full 3(T) & 6(P)",51, 221),
    FULL_3_5("Full 3(T) & 5(P)",50, 215),
    FULL_3_4("Full 3(T) & 4(P)",49, 209),
    FULL_3_2("Full 3(T) & 2(P)",48, 203),
    FULL_3_1("Full 3(T) & 1(P)",47, 190),
    FULL_2_6("Full 2(T) & 6(P)",46, 189),
    FULL_2_5("Full 2(T) & 5(P)",45, 184),
    FULL_2_4("Full 2(T) & 4(P)",44, 179),
    FULL_2_3("Full 2(T) & 3(P)",43, 174),
    FULL_2_1("Full 2(T) & 1(P)",42, 168),
    FULL_1_6("Full 1(T) & 6(P)",41, 168),
    FULL_1_5("Full 1(T) & 5(P)",40, 163),
    FULL_1_4("Full 1(T) & 4(P)",39, 158),
    FULL_1_3("Full 1(T) & 3(P)",38, 153),
    FULL_1_2("Full 1(T) & 2(P)",37, 148),
    FULL_ANY("Full",36, 218),
    STRAIGHT_26("Straight 2-6",35, 114),
    STRAIGHT_15("Straight 1-5",34, 106),
    STRAIGHT_ANY("Straight",33, 110),
    EVEN("Even",32, 125),
    ODD("Odd",31, 119),
    TRIPLE_6("Triple 6",30, 76),
    TRIPLE_5("Triple 5",29, 71),
    TRIPLE_4("Triple 4",28, 66),
    TRIPLE_3("Triple 3",27, 57),
    TRIPLE_2("Triple 2",26, 53),
    TRIPLE_1("Triple 1",25, 50),
    TRIPLE_ANY("Triple",24, 70),
    TWOPAIR_5_6("2 Pairs o 5 & 6",23, 34),
    TWOPAIR_4_6("2 Pairs o 4 & 6",22, 32),
    TWOPAIR_4_5("2 Pairs o 4 & 5",21, 30),
    TWOPAIR_3_6("2 Pairs o 3 & 6",20, 29),
    TWOPAIR_3_5("2 Pairs o 3 & 5",19, 27),
    TWOPAIR_3_4("2 Pairs o 3 & 4",18, 25),
    TWOPAIR_2_6("2 Pairs o 2 & 6",17, 25),
    TWOPAIR_2_5("2 Pairs o 2 & 5",16, 23),
    TWOPAIR_2_4("2 Pairs o 2 & 4",15, 21),
    TWOPAIR_2_3("2 Pairs o 2 & 3",14, 19),
    TWOPAIR_1_6("2 Pairs o 1 & 6",13, 20),
    TWOPAIR_1_5("2 Pairs o 1 & 5",12, 18),
    TWOPAIR_1_4("2 Pairs o 1 & 4",11, 16),
    TWOPAIR_1_3("2 Pairs o 1 & 3",10, 14),
    TWOPAIR_1_2("2 Pairs o 1 & 2",9, 12),
    TWOPAIR_ANY("2 Pairs ",8, 31),
    PAIR_6("Pair 6",7, 6),
    PAIR_5("Pair 5",6, 5),
    PAIR_4("Pair 4",5, 4),
    PAIR_3("Pair 3",4, 3),
    PAIR_2("Pair 2",3, 2),
    PAIR_1("Pair 1",2, 1),
    PAIR_ANY("Pair",1, 3),
    BUST("Bust",0, 0);

    /**
     * Set only by the constructor and never changed afterwards, because there are no setters.
     */
    private String name;
    private int priority;
    private int bonusPoints;

    Hand(String name, int priority, int bonusPoints) {
        this.name = name;
        this.priority = priority;
        this.bonusPoints = bonusPoints;
    }

    public String getName() {
        return name;
    }

    /**
     * Higher means stronger; Player.compareResult and the task sort look at this number alone, so
     * reordering or renumbering constants changes who wins.
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Not monotonic with priority: POKER_ANY (priority 74) gives 566, while POKER_3 (77) gives 546
     * and POKER_4 (78) gives 582.
     */
    public int getBonusPoints() {
        return bonusPoints;
    }

    /**
     * Draws uniformly over all 81 constants, including BUST and the _ANY hands, using a fresh
     * Random on each call; values() returns a new array each time, so callers cannot alter the
     * enum's own order.
     */
    public static Hand getRandomHand(){
        Hand[] hands = Hand.values();
        return hands[(new Random()).nextInt(hands.length)];
    }
}
