package com.torlano.virusrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DayNightTest extends PhoneTest {
    float virusStep() {
        nextSpawn();
        Virus virus = game.virusses.get(game.virusses.size() - 1);
        float x = virus.virusCircle.x;
        safeFrames(0.016f);
        return x - virus.virusCircle.x;
    }

    @Test
    public void dayAndNightSwitchEvery15Seconds() {
        run();
        assertEquals(6.4f, virusStep(), 0.01f);
        safeFrames(10.8f);
        assertFalse(Config.isNight);
        assertEquals(4, get(game, "virusTime"), 0);

        safeFrames(0.2f);
        assertTrue(Config.isNight);
        assertTrue(game.nightMusic.isPlaying());
        assertFalse(game.dayMusic.isPlaying());
        assertEquals(1, get(game, "virusTime"), 0);
        assertEquals(6, get(game, "maskTime"), 0);
        assertEquals(5, get(game, "vaccineTime"), 0);
        assertEquals(9.6f, virusStep(), 0.01f);
        assertEquals("bg1_night", batch.drawn.get(0));

        safeFrames(15);
        assertFalse(Config.isNight);
        assertTrue(game.dayMusic.isPlaying());
        assertFalse(game.nightMusic.isPlaying());
        assertEquals(4, get(game, "virusTime"), 0);
        assertEquals(3.25f, get(game, "maskTime"), 0);
        assertEquals(3.5f, get(game, "vaccineTime"), 0);
        assertEquals(6.4f, virusStep(), 0.01f);
        assertEquals("bg1", batch.drawn.get(0));
    }
}
