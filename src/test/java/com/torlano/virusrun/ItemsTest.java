/*
 * Checks the items of a run: when viruses, vaccines and masks enter, how fast they move left, when
 * they are dropped, how many viruses each spawn brings as play goes on, and what collecting a
 * vaccine or a mask does.
 */
package com.torlano.virusrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlano.virusrun.phone.Phone;

import org.junit.Test;

public class ItemsTest extends PhoneTest {
    @Test
    public void itemsEnterOnTheirTimersMoveLeftAndAreDropped() {
        run();
        safeFrames(2.9f);
        assertEquals(0, game.virusses.size());
        assertEquals(1, game.vaccines.size());
        safeFrames(0.2f);
        assertEquals(1, game.virusses.size());
        assertEquals(0, game.masks.size());
        Virus virus = game.virusses.get(0);
        float x = virus.virusCircle.x;
        assertTrue(x > Phone.WIDTH - 100);

        safeFrames(0.5f);
        // Half a second rounds to 31 frames of 16 ms at 400 px/s, which is about 198 px.
        assertEquals(31 * 400 * Phone.FRAME, x - virus.virusCircle.x, 0.1f);
        assertEquals(1, game.masks.size());
        // About 3 s at 400 px/s, some 1200 px, carries the virus from near the right edge far
        // enough to be marked destroyed and removed.
        safeFrames(2.5f);
        assertTrue(virus.isDestroyed);
        assertFalse(game.virusses.contains(virus));
    }

    @Test
    public void eachSpawnBringsOneMoreVirusEvery15SecondsOfPlay() {
        run();
        assertEquals(1, nextSpawn());
        safeFrames(12);
        // Twelve more seconds put play past 15 s, so the next spawn brings two viruses.
        assertEquals(2, nextSpawn());
    }

    @Test
    public void vaccineAddsToScoreAndCounter() {
        Config.scorePerVaccine = 5;
        run();
        Vaccine vaccine = vaccineOnRow();
        safeFrames(1.5f, vaccine);
        assertFalse(game.vaccines.contains(vaccine));
        assertEquals(1, game.player.vaccine);
        assertEquals(5, Config.score, 0);
        assertTrue(batch.drawn.contains("text"));
    }

    @Test
    public void maskTakesOneHitAndRemovesThatVirus() {
        run();
        Mask mask = new Mask(game.atlas);
        mask.maskRect.y = PLAYER_ROW;
        game.masks.add(mask);
        safeFrames(1.2f, mask);
        assertFalse(game.masks.contains(mask));
        assertEquals(1, game.player.mask);
        // Index 6, after the six background layers, is the player, now drawn masked.
        assertTrue(batch.drawn.get(6).startsWith("masked-figure-"));

        Virus virus = virusOnRow();
        // The mask absorbs this hit, so the game goes on, the mask counter drops to 0 and the
        // virus is removed.
        safeFrames(1.5f, virus);
        assertFalse(Config.isGameOver);
        assertEquals(0, game.player.mask);
        assertTrue(virus.isDestroyed);
        assertFalse(game.virusses.contains(virus));
    }
}
