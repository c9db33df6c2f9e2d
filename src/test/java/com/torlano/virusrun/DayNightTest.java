/*
 * Checks that play switches between day and night every 15 seconds, and that each switch flips
 * Config.isNight, swaps the music, resets the three spawn timers, changes the virus speed and
 * changes the first background layer drawn.
 */
package com.torlano.virusrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.torlano.virusrun.phone.Phone;

import org.junit.Test;

public class DayNightTest extends PhoneTest {
    /**
     * Waits for the next spawn and returns how far the newest virus moves in one frame. By day
     * this is 6.4 px, which is 400 px/s times the 16 ms frame. At night it is 9.6 px, which is 600
     * px/s.
     */
    float virusStep() {
        nextSpawn();
        Virus virus = game.virusses.get(game.virusses.size() - 1);
        float x = virus.virusCircle.x;
        safeFrames(Phone.FRAME);
        return x - virus.virusCircle.x;
    }

    /** Checks the flag, the music, the spawn timers, the virus step and the first layer drawn. */
    void assertTime(boolean night, float virusTime, float maskTime, float vaccineTime, float step, String layer) {
        assertEquals(night, Config.isNight);
        assertEquals(night, game.nightMusic.isPlaying());
        assertEquals(!night, game.dayMusic.isPlaying());
        assertEquals(virusTime, get(game, "virusTime"), 0);
        assertEquals(maskTime, get(game, "maskTime"), 0);
        assertEquals(vaccineTime, get(game, "vaccineTime"), 0);
        assertEquals(step, virusStep(), 0.01f);
        assertEquals(layer, batch.drawn.get(0));
    }

    @Test
    public void dayAndNightSwitchEvery15Seconds() {
        run();
        assertEquals(6.4f, virusStep(), 0.01f);
        // The first virus appears about 4 s into play, so 10.8 s more stays just short of 15 s,
        // and the next 0.2 s crosses it.
        safeFrames(10.8f);
        assertFalse(Config.isNight);
        assertEquals(4, get(game, "virusTime"), 0);

        safeFrames(0.2f);
        assertTime(true, 1, 6, 5, 9.6f, "bg1_night");
        safeFrames(15);
        assertTime(false, 4, 3.25f, 3.5f, 6.4f, "bg1");
    }
}
