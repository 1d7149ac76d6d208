/*
 * Lists the three game modes that Player.restart switches its setup on.
 */
package dms.pastor.dicegame.cdo;

public enum GameType {
    ONEvsCPU,
    ONEvs300,
    RANDOM_POKER
}
