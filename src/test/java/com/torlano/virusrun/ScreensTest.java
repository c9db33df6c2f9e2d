package com.torlano.virusrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreensTest extends PhoneTest {
    @Test
    public void startLeavesTheMenuForANewGame() {
        phone.frames(4.5f);
        phone.tap(START_X, START_Y);
        assertFalse(Config.isMenuScreen);
        assertFalse(Config.restartGame);
        assertTrue(game.dayMusic.isPlaying());

        phone.tap(START_X, START_Y);
        assertTrue(Config.isGameStarted);
    }

    @Test
    public void creditsOpenAndBackReturnsToTheMenuThenLeaves() {
        phone.frames(4.5f);
        phone.tap(START_X, CREDITS_Y);
        assertTrue(Config.isCreditScreen);
        assertFalse(Config.isMenuScreen);
        phone.tap(START_X, START_Y);
        assertFalse(Config.restartGame);

        phone.back();
        assertFalse(Config.isCreditScreen);
        assertTrue(Config.isMenuScreen);
        assertFalse(phone.launcher.isFinishing());

        phone.back();
        assertTrue(phone.launcher.isFinishing());
    }

    @Test
    public void eachFrameDrawsOneScreenOnScrollingLayers() {
        Recorder batch = new Recorder();
        game.batch = batch;
        assertEquals(Arrays.asList("splashScreen"), batch.frame());

        phone.frames(4.5f);
        List<String> background = Arrays.asList("bg1", "bg1", "bg2", "bg2", "bg3", "bg3");
        List<String> menu = new ArrayList<>(background);
        menu.addAll(Arrays.asList("startButton", "creditsButton", "covidRunText"));
        assertEquals(menu, batch.frame());
        float[] before = batch.x.clone();
        batch.frame();
        assertEquals(1.6f, before[0] - batch.x[0], 0.01f);
        assertEquals(2.4f, before[2] - batch.x[2], 0.01f);
        assertEquals(3.2f, before[4] - batch.x[4], 0.01f);

        phone.tap(START_X, CREDITS_Y);
        List<String> credits = batch.frame();
        assertEquals(background, credits.subList(0, 6));
        assertTrue(credits.subList(6, credits.size()).stream().allMatch("text"::equals));

        phone.back();
        phone.tap(START_X, START_Y);
        List<String> play = batch.frame();
        assertEquals(background, play.subList(0, 6));
        assertEquals(Arrays.asList("standing", "coronavirus", "injection"), play.subList(6, 9));
        assertTrue(play.size() > 9 && play.subList(9, play.size()).stream().allMatch("text"::equals));
    }

    /** Records what each frame draws: atlas regions by name, glyphs as "text". */
    class Recorder extends SpriteBatch {
        final List<String> drawn = new ArrayList<>();
        final float[] x = new float[6];

        List<String> frame() {
            drawn.clear();
            phone.frame();
            return new ArrayList<>(drawn);
        }

        @Override
        public void draw(TextureRegion region, float x, float y, float width, float height) {
            if (drawn.size() < 6) this.x[drawn.size()] = x;
            drawn.add(((TextureAtlas.AtlasRegion) region).name);
            super.draw(region, x, y, width, height);
        }

        @Override
        public void draw(Texture texture, float[] vertices, int offset, int count) {
            drawn.add("text");
            super.draw(texture, vertices, offset, count);
        }
    }
}
