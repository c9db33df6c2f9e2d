/*
 * Checks the player's height: it stays put while the game waits for its first tap, falls to the
 * ground once the run starts, rises on later taps, and stops exactly at the top and at the ground.
 */
package com.torlano.virusrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torlano.virusrun.phone.Phone;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RunTest extends PhoneTest {
    @Test
    public void firstTapStartsTheRunAndLaterTapsJump() {
        phone.frames(4.5f);
        phone.tap(START_X, START_Y);
        float standing = get(game.player, "posY");
        phone.frames(0.5f);
        assertEquals(standing, get(game.player, "posY"), 0);

        // This tap starts the run and logs no speed, so it does not jump.
        phone.tap(START_X, 300);
        assertTrue(Config.isGameStarted);
        assertTrue(ShadowLog.getLogsForTag("Player").isEmpty());
        phone.frames(1);
        assertEquals(0, get(game.player, "posY"), 0);

        phone.tap(START_X, 300);
        phone.tap(START_X, 300);
        assertEquals("Speed: -1500.0", ShadowLog.getLogsForTag("Player").get(0).msg);
        assertEquals("Speed: -2000.0", ShadowLog.getLogsForTag("Player").get(1).msg);
        assertTrue(get(game.player, "posY") > 0);
        assertTrue(batch.drawn.get(6).startsWith("frame-"));
    }

    @Test
    public void playerStaysBetweenTheGroundAndTheTop() {
        run();
        // The top is the screen height less 0.6 times the height of the player's frame.
        float top = Phone.HEIGHT - 0.6f * game.atlas.findRegion("frame-1").getRegionHeight();
        float highest = 0;
        for (int i = 0; i < 80; i++) {
            phone.tap(START_X, 300);
            highest = Math.max(highest, get(game.player, "posY"));
        }
        // Eighty taps reach the top exactly, and the fall below stops at exactly 0, so the height
        // is held at both ends.
        assertEquals(top, highest, 0);

        float lowest = top;
        for (int i = 0; i < 100; i++) {
            safeFrames(Phone.FRAME);
            lowest = Math.min(lowest, get(game.player, "posY"));
        }
        assertEquals(0, lowest, 0);
    }
}
