/*
 * Global mutable state shared as static fields across the game: scores, splash fade values, a
 * difficulty timer, and flags for the current screen and day/night mode.
 */
package com.torlano.virusrun;

public class Config {

    public static float score;
    public static float max_score;

    public static float splashAlpha;
    public static float splashIncrease = 1f;

    public static float scorePerVaccine = 1f;

    public static boolean isGameOver;
    public static boolean isGameStarted;
    public static boolean restartGame;

    public static boolean isSplash = true;
    public static boolean isMenuScreen = true;
    public static boolean isCreditScreen;

    public static float difficultyTimer;

    //toggle day night
    public static boolean isNight;

}
