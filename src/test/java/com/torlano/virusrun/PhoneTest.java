package com.torlano.virusrun;

import com.torlano.virusrun.phone.Phone;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Starts AndroidLauncher on the phone stand-in, from Config's initial values. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
    // The places of the buttons on the 1080x1920 screen, y from the top.
    static final int START_X = 540, START_Y = 1068, CREDITS_Y = 1314, RESTART_Y = 1260;
    // The player stands on the ground, from y 0 to 180 as drawn.
    static final float PLAYER_ROW = 50, FAR_ROW = 1800;

    Phone phone;
    VirusRun game;

    @Before
    public void start() {
        Config.score = 0;
        Config.max_score = 0;
        Config.splashAlpha = 0;
        Config.splashIncrease = 1f;
        Config.scorePerVaccine = 1f;
        Config.isGameOver = false;
        Config.isGameStarted = false;
        Config.restartGame = false;
        Config.isSplash = true;
        Config.isMenuScreen = true;
        Config.isCreditScreen = false;
        Config.difficultyTimer = 0;
        Config.isNight = false;
        launch();
    }

    void launch() {
        phone = new Phone();
        game = phone.launcher.game;
    }

    /** Waits out the splash, taps start, starts the run and lets the player land. */
    void run() {
        phone.frames(4.5f);
        phone.tap(START_X, START_Y);
        phone.tap(START_X, 300);
        phone.frames(1);
    }

    /** Plays on with every virus kept off the player's row, so no test waits on chance. */
    void safeFrames(float seconds) {
        for (int i = Math.round(seconds / Phone.FRAME); i > 0; i--) {
            for (Virus virus : game.virusses) virus.virusCircle.y = FAR_ROW;
            phone.frame();
        }
    }

    static float get(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return ((Number) field.get(owner)).floatValue();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
