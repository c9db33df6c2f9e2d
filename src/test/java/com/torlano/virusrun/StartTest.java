/*
 * Checks launch: the atlas, fonts and game-over asset are loaded with no music playing, the splash
 * ignores taps, and after about 4.5 s the menu's start button leaves the menu before any virus has
 * spawned.
 */
package com.torlano.virusrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends PhoneTest {
    @Test
    public void startsThroughTheSplashToTheMenu() {
        assertNotNull(game.atlas.findRegion("frame-1"));
        assertNotNull(VirusRun.bitmapFont);
        assertNotNull(VirusRun.bitmapFont_credits);
        assertNotNull(game.gameOver);
        assertFalse(game.dayMusic.isPlaying());

        // A tap one second in is ignored while the splash shows.
        phone.frames(1);
        phone.tap(START_X, START_Y);
        assertTrue(Config.isSplash);
        assertTrue(Config.isMenuScreen);
        assertFalse(Config.restartGame);

        phone.frames(3.5f);
        assertFalse(Config.isSplash);
        assertTrue(Config.isMenuScreen);
        phone.tap(START_X, START_Y);
        assertFalse(Config.isMenuScreen);
        assertEquals(0, game.virusses.size());
    }
}
