/*
 * Drives the run into a virus without a mask and checks what follows: the items and counters are
 * cleared, the best score is kept in preferences, the game-over panel takes input, restart resets
 * the run and shows an ad, and an ad is loaded when showAd finds none ready.
 */
package com.torlano.virusrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class GameOverTest extends PhoneTest {
    /** Collects one vaccine, then meets a virus without a mask. */
    void scoreOneAndDie() {
        // The score becomes 1 because start resets Config.scorePerVaccine to 1. Both items are
        // placed on the player's row so they reach the player in time, while safeFrames keeps
        // every spawned item away.
        safeFrames(1.2f, vaccineOnRow());
        assertEquals(1, Config.score, 0);
        safeFrames(1.4f, virusOnRow());
        assertTrue(Config.isGameOver);
    }

    List<String> adLog() {
        return ShadowLog.getLogsForTag("Ad").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void virusWithoutMaskEndsTheGameAndKeepsTheBestScore() {
        run();
        scoreOneAndDie();
        phone.frame();
        assertTrue(game.virusses.isEmpty() && game.vaccines.isEmpty() && game.masks.isEmpty());
        assertEquals(0, game.player.mask);
        assertEquals(0, game.player.vaccine);
        assertFalse(game.dayMusic.isPlaying());
        // Index 6, after the six background layers, is the player. The font is black because the
        // player died by day.
        assertTrue(batch.drawn.get(6).startsWith("dizzy"));
        assertEquals(Color.BLACK, VirusRun.bitmapFont.getColor());
        assertEquals(1, VirusRun.preferences.getFloat("max_score", 0), 0);

        // Zeroing the in-memory best and launching again shows that the best score is read back
        // from preferences.
        Config.max_score = 0;
        launch();
        assertEquals(1, Config.max_score, 0);
    }

    @Test
    public void bestScoreIsWrittenOnlyWhenBeaten() {
        VirusRun.preferences.putFloat("max_score", 3).flush();
        launch();
        run();
        scoreOneAndDie();
        // A score of 1 does not beat the stored 3, so neither the field nor the preference
        // changes.
        assertEquals(3, Config.max_score, 0);
        assertEquals(3, VirusRun.preferences.getFloat("max_score", 0), 0);
    }

    @Test
    public void restartOnThePanelStartsANewGameAndShowsAnAd() {
        run();
        scoreOneAndDie();
        phone.frame();
        assertTrue(game.gameOverScreen.isOpen);
        assertTrue(Gdx.input.getInputProcessor() == game.gameOverScreen.multiplexer);
        assertTrue(batch.drawn.contains("restartButton"));

        // A tap away from the restart button leaves the game over.
        phone.tap(START_X, 300);
        assertTrue(Config.isGameOver);
        phone.tap(START_X, RESTART_Y);
        assertFalse(Config.isGameOver);
        assertEquals(0, Config.score, 0);
        assertTrue(game.dayMusic.isPlaying());
        // The log shows two Loaded messages and no Not Loaded, and the ad is ready again after
        // restart showed one.
        assertEquals(Arrays.asList("Loaded", "Loaded"), adLog());
        assertTrue(phone.launcher.interstitialAd.isLoaded());

        phone.tap(START_X, 300);
        assertTrue(Config.isGameStarted);
    }

    @Test
    public void adIsLoadedAtStartAndLoadedWhenShowAdFindsNone() {
        assertTrue(phone.launcher.interstitialAd.isLoaded());
        // A fresh InterstitialAd is not loaded, so showAd logs Not Loaded and then loads it.
        phone.launcher.interstitialAd = new InterstitialAd(phone.launcher);
        phone.launcher.showAd();
        assertEquals(Arrays.asList("Not Loaded"), adLog());
        assertTrue(phone.launcher.interstitialAd.isLoaded());
    }

    @Test
    public void restartResetsScoreItemsNightAndDifficulty() {
        run();
        safeFrames(15.5f);
        assertTrue(Config.isNight);
        scoreOneAndDie();
        phone.frames(1);
        // The font is white here, and black in the day case, because this death came at night.
        assertEquals(Color.WHITE, VirusRun.bitmapFont.getColor());
        game.vaccines.add(new Vaccine(game.atlas));
        phone.tap(START_X, RESTART_Y);
        assertEquals(0, Config.score, 0);
        assertTrue(game.vaccines.isEmpty());
        assertFalse(Config.isNight);
        assertTrue(Config.difficultyTimer < 0.1f);
        assertEquals(4, get(game, "virusTime"), 0);
        assertEquals(3.25f, get(game, "maskTime"), 0);
        assertEquals(3.5f, get(game, "vaccineTime"), 0);

        phone.tap(START_X, 300);
        // Difficulty was reset, so the first spawn brings one virus again.
        assertEquals(1, nextSpawn());
    }
}
