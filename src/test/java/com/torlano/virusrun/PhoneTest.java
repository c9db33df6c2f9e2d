package com.torlano.virusrun;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.torlano.virusrun.phone.Phone;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts AndroidLauncher on the phone stand-in, from Config's initial values. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
    // The places of the buttons on the 1080x1920 screen, y from the top.
    static final int START_X = 540, START_Y = 1068, CREDITS_Y = 1314, RESTART_Y = 1260;
    // A player on the ground covers y 0 to 180; FAR_ROW is out of its reach.
    static final float PLAYER_ROW = 50, FAR_ROW = 1800;

    Phone phone;
    VirusRun game;
    Recorder batch;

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
        game.batch = batch = new Recorder();
    }

    /** Waits out the splash, taps start, starts the run and lets the player land. */
    void run() {
        phone.frames(4.5f);
        phone.tap(START_X, START_Y);
        phone.tap(START_X, 300);
        phone.frames(1);
    }

    /** Plays on with every item but the spared kept off the player's row. */
    void safeFrames(float seconds, Object... spared) {
        List<Object> keep = Arrays.asList(spared);
        for (int i = Math.round(seconds / Phone.FRAME); i > 0; i--) {
            for (Virus virus : game.virusses) if (!keep.contains(virus)) virus.virusCircle.y = FAR_ROW;
            for (Vaccine vaccine : game.vaccines) if (!keep.contains(vaccine)) vaccine.vaccineRect.y = FAR_ROW;
            for (Mask mask : game.masks) if (!keep.contains(mask)) mask.maskRect.y = FAR_ROW;
            phone.frame();
        }
    }

    /** Plays on until a frame spawns viruses, and tells how many it spawned. */
    int nextSpawn() {
        for (int i = 0; i < 300; i++) {
            List<Virus> before = new ArrayList<>(game.virusses);
            safeFrames(Phone.FRAME);
            int spawned = 0;
            for (Virus virus : game.virusses) if (!before.contains(virus)) spawned++;
            if (spawned > 0) return spawned;
        }
        return 0;
    }

    Virus virusOnRow() {
        Virus virus = new Virus(game.atlas);
        virus.virusCircle.y = PLAYER_ROW;
        game.virusses.add(virus);
        return virus;
    }

    Vaccine vaccineOnRow() {
        Vaccine vaccine = new Vaccine(game.atlas);
        vaccine.vaccineRect.y = PLAYER_ROW;
        game.vaccines.add(vaccine);
        return vaccine;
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

    /** Records what the last frame drew: atlas regions by name and x, glyphs as "text". */
    static class Recorder extends SpriteBatch {
        final List<String> drawn = new ArrayList<>();
        final List<Float> x = new ArrayList<>();

        @Override
        public void begin() {
            drawn.clear();
            x.clear();
            super.begin();
        }

        @Override
        public void draw(TextureRegion region, float x, float y, float width, float height) {
            drawn.add(((TextureAtlas.AtlasRegion) region).name);
            this.x.add(x);
            super.draw(region, x, y, width, height);
        }

        @Override
        public void draw(Texture texture, float[] vertices, int offset, int count) {
            drawn.add("text");
            x.add(vertices[offset]);
            super.draw(texture, vertices, offset, count);
        }
    }
}
