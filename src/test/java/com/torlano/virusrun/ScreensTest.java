/*
 * Checks the menu, credits and game screens: which tap or Back press moves between them, and what
 * each frame draws, as recorded by the Recorder batch.
 */
package com.torlano.virusrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreensTest extends PhoneTest {
    /**
     * Three background layers, each drawn twice per frame.
     */
    static final List<String> BACKGROUND = Arrays.asList("bg1", "bg1", "bg2", "bg2", "bg3", "bg3");

    @Test
    public void startLeavesTheMenuForANewGame() {
        phone.frames(4.5f);
        phone.tap(START_X, START_Y);
        assertFalse(Config.isMenuScreen);
        assertFalse(Config.restartGame);
        assertTrue(game.dayMusic.isPlaying());
        assertFalse(Gdx.input.getInputProcessor() == game.menuScreen.inputs);

        // On the waiting screen a tap anywhere starts the run, here at the start button's place.
        phone.tap(START_X, START_Y);
        assertTrue(Config.isGameStarted);
    }

    @Test
    public void creditsOpenAndBackReturnsToTheMenuThenLeaves() {
        phone.frames(4.5f);
        phone.tap(START_X, CREDITS_Y);
        assertTrue(Config.isCreditScreen);
        assertFalse(Config.isMenuScreen);
        // The start button's place does nothing on the credits screen.
        phone.tap(START_X, START_Y);
        assertFalse(Config.restartGame);

        phone.back();
        assertFalse(Config.isCreditScreen);
        assertTrue(Config.isMenuScreen);
        assertFalse(phone.launcher.isFinishing());

        // Back on the menu finishes the activity.
        phone.back();
        assertTrue(phone.launcher.isFinishing());
    }

    @Test
    public void eachFrameDrawsOneScreenOnScrollingLayers() {
        phone.frame();
        assertEquals(Arrays.asList("splashScreen"), batch.drawn);

        phone.frames(4.5f);
        List<String> menu = new ArrayList<>(BACKGROUND);
        menu.addAll(Arrays.asList("startButton", "creditsButton", "covidRunText"));
        assertEquals(menu, batch.drawn);
        List<Float> before = new ArrayList<>(batch.x);
        phone.frame();
        // Each layer moves a fixed amount per frame: 1.6, 2.4 and 3.2 px are 100, 150 and 200 px/s
        // at 16 ms.
        assertEquals(1.6f, before.get(0) - batch.x.get(0), 0.01f);
        assertEquals(2.4f, before.get(2) - batch.x.get(2), 0.01f);
        assertEquals(3.2f, before.get(4) - batch.x.get(4), 0.01f);

        phone.tap(START_X, CREDITS_Y);
        assertEquals(BACKGROUND, batch.drawn.subList(0, 6));
        // The credits screen draws only text over the background.
        assertTrue(batch.drawn.subList(6, batch.drawn.size()).stream().allMatch("text"::equals));

        phone.back();
        phone.tap(START_X, START_Y);
        assertEquals(BACKGROUND, batch.drawn.subList(0, 6));
        // Before the run starts, the frame draws the standing player, then the coronavirus and
        // injection regions, then text, and text is also the last thing drawn.
        assertEquals(Arrays.asList("standing", "coronavirus", "injection", "text"), batch.drawn.subList(6, 10));
        assertEquals("text", batch.drawn.get(batch.drawn.size() - 1));
    }
}
