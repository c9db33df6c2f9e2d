/*
 * Runs a libGDX game loop with a splash fade, menu, credit and game-over screens, a scrolling
 * three-layer background that switches between day and night, and timed spawning of viruses,
 * vaccines and masks. create loads the texture atlas, sizes the on-screen counters, builds the
 * three entity lists and hands them to the Player, and sets up music, sound and two fonts. Each
 * render call runs update first and then draws the screen selected by static Config flags. Config
 * carries the shared state (splash, menu, game-over, restart, night, score, difficulty), so create
 * must run before the first render.
 */
package com.torlano.virusrun;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.util.ArrayList;
import java.util.List;

public class VirusRun extends ApplicationAdapter {

    public static AdHandler handler;
    public static BitmapFont bitmapFont;
    /**
     * Position and size of the mask and vaccine counter icons, set once in create and drawn in the
     * corner during play.
     */
    private float maskPosX, maskPosY, maskWidth, maskHeight;
    private float vaccinePosX, vaccinePosY, vaccineWidth, vaccineHeight;
	SpriteBatch batch;

    private TextureRegion background1;
    private TextureRegion background1_night;
    /**
     * Horizontal scroll of each background layer in pixels; it grows each update and wraps to 0
     * once it reaches the screen width.
     */
    private float background1_offset;
    private TextureRegion background2;
    private TextureRegion background2_night;
    private float background2_offset;
    private TextureRegion background3;
    private TextureRegion background3_night;
    private float background3_offset;
    TextureRegion splashScreen;
    Color splashColor;
    /**
     * Copy of the batch tint taken in create, put back when the splash ends so later drawing is
     * not left with the splash alpha.
     */
    Color oldColor;

	TextureAtlas atlas;
	Player player;
	Music dayMusic;
	Music nightMusic;
    Sound gameOver;
	TextureRegion mask, vaccine;

    GameOverScreen gameOverScreen;
    MenuScreen menuScreen;

	/**
	 * The same list objects are passed to the Player in create; update removes destroyed entries
	 * from them.
	 */
	List<Virus> virusses;
	List<Vaccine> vaccines;
	List<Mask> masks;
	
	/**
	 * Each spawn timer adds up elapsed seconds and fires when it reaches its matching interval;
	 * the intervals change when day turns to night and back.
	 */
	private float virusTimer = 0;
	private float virusTime = 4;
	private float vaccineTimer = 0;
	private float vaccineTime = 3.5f;
    private float maskTimer = 0;
    private float maskTime = 4.5f;
    /**
     * Seconds since the last day/night switch; the phase flips when this passes dayTime.
     */
    private float dayTimer = 0;
    private float dayTime = 15;

    public VirusRun(AdHandler handler){
	    this.handler = handler;
    }

	@Override
	public void create () {
        /************************PREFERENCES*****************************/
        preferences = Gdx.app.getPreferences("com.mygdx.game.covidrun");
        // A missing max_score key reads as 0.
        Config.max_score = preferences.getFloat("max_score", 0);

        assetManager = new AssetManager();
        assetManager.load("gameAssets.pack", TextureAtlas.class);
        // finishLoading blocks until the atlas is loaded, so the get on the next line finds it.
        assetManager.finishLoading();
        atlas = assetManager.get("gameAssets.pack", TextureAtlas.class);
        mask = atlas.findRegion("coronavirus");
        vaccine = atlas.findRegion("injection");
        splashScreen = atlas.findRegion("splashScreen");

        background1 = atlas.findRegion("bg1");
        background1_night = atlas.findRegion("bg1_night");
        background2 = atlas.findRegion("bg2");
        background2_night = atlas.findRegion("bg2_night");
        background3 = atlas.findRegion("bg3");
        background3_night = atlas.findRegion("bg3_night");

        /********************************** Creating the mask and vaccine ***********************************/
        vaccineWidth = Gdx.graphics.getWidth() * 0.1f;
        // Height keeps the region's aspect ratio; on a 1080-pixel-wide screen the width is 108,
        // and a region 50 wide and 100 tall gives a height of 216.
        vaccineHeight = vaccineWidth * vaccine.getRegionHeight() / vaccine.getRegionWidth();

        maskWidth = Gdx.graphics.getWidth() * 0.1f;
        maskHeight = maskWidth * mask.getRegionHeight() / mask.getRegionWidth();

        vaccinePosX = 10;
        vaccinePosY = 10;
        maskPosX = vaccinePosX;
        // The mask icon sits above the vaccine icon with a 10-pixel gap, both 10 pixels from the
        // lower-left corner.
        maskPosY = vaccinePosY + vaccineHeight + 10;

        /********************************** Creating the game element lists ***********************************/
        virusses = new ArrayList<Virus>();
        vaccines = new ArrayList<Vaccine>();
        masks = new ArrayList<>();

        /********************************** Creating the player and screens **********************************/
        player = new Player(assetManager);
        player.setVirusses(virusses);
        player.setVaccines(vaccines);
        player.setMasks(masks);
        gameOverScreen = new GameOverScreen(atlas);
		menuScreen = new MenuScreen(atlas);
        creditScreen = new CreditScreen();
        batch = new SpriteBatch();
        // Copies the batch's starting tint component by component, so later changes to the batch
        // color do not alter this saved value.
        oldColor = new Color(batch.getColor().r, batch.getColor().g, batch.getColor().b, batch.getColor().a);

		//Music
        dayMusic = Gdx.audio.newMusic(Gdx.files.internal("dayMusic.ogg"));
        nightMusic = Gdx.audio.newMusic(Gdx.files.internal("nightMusic.wav"));
        nightMusic.setLooping(true);
        dayMusic.setLooping(true);
        gameOver = Gdx.audio.newSound(Gdx.files.internal("GameOver.ogg"));

        createFont();
        createFontCredit();
	}

    private void createFont() {
	    // Generate font
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("boxy-bold.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Glyphs are rendered at 100 pixels and scaled down when drawn, for example to 0.75 for
        // the counters.
        parameter.size = 100;
        parameter.spaceY = 0;
        parameter.genMipMaps = true;
        FreeTypeFontGenerator.setMaxTextureSize(2048);
        bitmapFont = generator.generateFont(parameter);
        bitmapFont.setUseIntegerPositions(false);
        // The generator is freed once the font has been generated; the font is used alone from
        // then on.
        generator.dispose();
    }

    private void createFontCredit() {
	    // Generate the font used on the credit screen
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("opensans-bold.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 100;
        parameter.spaceY = 0;
        parameter.genMipMaps = true;
        FreeTypeFontGenerator.setMaxTextureSize(2048);
        bitmapFont_credits = generator.generateFont(parameter);
        bitmapFont_credits.setUseIntegerPositions(false);
        generator.dispose();
    }

	/**
	 * Order per frame: splash fade, game-over and restart handling, spawning, entity updates with
	 * pruning, player, then background and day/night cycle.
	 */
	public void update(float delta){
	    updateSplashScreen(delta);

	    // The isOpen check makes this branch run once per game over, so the music stops and the
	    // sound plays one time.
	    if(Config.isGameOver && !gameOverScreen.isOpen){
	        gameOverScreen.openScreen();
	        nightMusic.stop();
	        dayMusic.stop();
	        gameOver.play();
        }
        // Restart resets the phase to day, the score and difficulty, clears the vaccine and mask
        // lists and resumes day music.
        if(Config.restartGame){
	        gameOver.stop();
            // Day intervals are restored only when restarting from night; a restart during the day
            // keeps the current intervals.
            if(Config.isNight) {
                virusTime = 4;
                maskTime = 3.25f;
                vaccineTime = 3.5f;
            }
            Config.isNight = false;
	        dayTimer = 0;
            player.restart();
	        Config.restartGame = false;
	        vaccines.clear();
	        masks.clear();
	        Config.score = 0;
	        Config.difficultyTimer = 0;

	        if(!dayMusic.isPlaying())
                dayMusic.play();
        }
	    // Difficulty time grows every frame and sets how many viruses each spawn adds; see
	    // createVirusses.
	    Config.difficultyTimer+=delta;
        createVirusses(delta);
        createVaccines(delta);
        createMasks(delta);
		updateGameElements(delta);
        player.update(delta);
        updateBackground(delta);
	}

	@Override
	public void render () {
	    // Frames longer than one second are skipped entirely, so a pause or stall does not push
	    // every timer forward in one jump.
	    if(Gdx.graphics.getDeltaTime() > 1)
	        return;
	    if(Gdx.graphics.getFramesPerSecond() < 40)
	        Gdx.app.log("FPS", "Lower: "+Gdx.graphics.getFramesPerSecond());

		update(Gdx.graphics.getDeltaTime());

		batch.begin();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The background is drawn under every screen except the splash.
        if(!Config.isSplash)
            renderBackground(batch);

        // Only one screen is drawn, by priority: splash, then credits, then menu, then gameplay.
        if(Config.isSplash)
            renderSplashScreen(batch);
        else if(Config.isCreditScreen)
            creditScreen.render(batch);
        else if(Config.isMenuScreen)
            menuScreen.render(batch);
        else {
            player.render(batch);
            for (int i = 0; i < virusses.size(); i++) {
                virusses.get(i).render(batch);
            }
            for (int i = 0; i < vaccines.size(); i++) {
                vaccines.get(i).render(batch);
            }
            for (int i = 0; i < masks.size(); i++) {
                masks.get(i).render(batch);
            }
            // The game-over overlay is drawn over the entities, and the counters are drawn last,
            // on top of it.
            if (Config.isGameOver) {
                gameOverScreen.render(batch);
            }
            renderMaskAndVaccines(batch);
        }
        batch.end();
	}

    CreditScreen creditScreen;
    public static Preferences preferences;
    AssetManager assetManager;
    public static BitmapFont bitmapFont_credits;

    private void renderSplashScreen(SpriteBatch batch) {
	    // The splash tint keeps the batch's RGB and uses the current splash alpha; this tint stays
	    // on the batch until updateSplashScreen restores oldColor.
	    splashColor = new Color(batch.getColor().r, batch.getColor().g, batch.getColor().b, Config.splashAlpha);
	    batch.setColor(splashColor);
        batch.draw(splashScreen, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    private void updateSplashScreen(float delta) {
	    if(!Config.isSplash) return;

	   // Frames longer than half a second do not advance the fade, so a stall cannot skip it.
	   if(delta > 0.5) return;
        // With splashIncrease at 1, alpha rises 0.5 per second, so going from 0 to 1 takes two
        // seconds; after it flips to -1, the fade out takes two more.
        Config.splashAlpha += (Config.splashIncrease * delta * 0.5);
        if(Config.splashAlpha >= 1) {
            Config.splashAlpha = 1;
            Config.splashIncrease = -1;
        }
        // When the fade-out reaches 0, alpha is set back to 1, the splash ends and the batch tint
        // is restored.
        if(Config.splashAlpha <= 0){
            Config.splashAlpha = 1;
            Config.isSplash = false;
            batch.setColor(oldColor);
        }
    }

    private void renderBackground(SpriteBatch batch) {
	    if(!Config.isNight) {
            // Each layer is drawn twice, side by side; with a width of 1000 and an offset of 300,
            // the copies cover -300 to 700 and 700 to 1700, so the screen is always filled.
            batch.draw(background1, -background1_offset, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            batch.draw(background1, Gdx.graphics.getWidth() - background1_offset, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

            batch.draw(background2, -background2_offset, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            batch.draw(background2, Gdx.graphics.getWidth() - background2_offset, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

            batch.draw(background3, -background3_offset, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            batch.draw(background3, Gdx.graphics.getWidth() - background3_offset, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
        else{
            batch.draw(background1_night, -background1_offset, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            batch.draw(background1_night, Gdx.graphics.getWidth() - background1_offset, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

            batch.draw(background2_night, -background2_offset, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            batch.draw(background2_night, Gdx.graphics.getWidth() - background2_offset, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

            batch.draw(background3_night, -background3_offset, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            batch.draw(background3_night, Gdx.graphics.getWidth() - background3_offset, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

	private void updateBackground(float delta) {
        // The background and day/night cycle stand still until the game has started or a menu or
        // credit screen is shown.
        if(!Config.isGameStarted && !Config.isMenuScreen && !Config.isCreditScreen)
            return;

        dayTimer += delta;
        if(dayTimer > dayTime){
            dayTimer = 0;
            Config.isNight = !Config.isNight;
            // At night viruses spawn every second and masks and vaccines less often; music only
            // switches while a game is running and not over.
            if(Config.isNight) {
                if(Config.isGameStarted && !Config.isGameOver) {
                    nightMusic.play();
                    dayMusic.pause();
                }
                // Resetting the virus timer stops time saved up under the 4-second day interval
                // from firing several 1-second night spawns at once.
                virusTimer = 0;
                virusTime = 1f;
                maskTime = 6f;
                vaccineTime = 5f;
            }
            else {
                if(Config.isGameStarted && !Config.isGameOver) {
                    nightMusic.pause();
                    dayMusic.play();
                }
                virusTime = 4;
                maskTime = 3.25f;
                vaccineTime = 3.5f;
            }
        }

        // Different speeds per layer, 100, 150 and 200 pixels per second, make the layers scroll
        // at different rates.
        background1_offset += 100*delta;
        background2_offset += 150*delta;
        background3_offset += 200*delta;
        if(background1_offset >= Gdx.graphics.getWidth()){
            background1_offset = 0;
        }
        if(background2_offset >= Gdx.graphics.getWidth()){
            background2_offset = 0;
        }
        if(background3_offset >= Gdx.graphics.getWidth()){
            background3_offset = 0;
        }
    }

    private void createVirusses(float delta) {
        if(!Config.isGameStarted || Config.isGameOver)
            return;
        virusTimer+=delta;

        // Subtracting the interval keeps the leftover time; with an interval of 4 and a timer of
        // 4.3, the next spawn comes after 3.7 more seconds.
        if(virusTimer >= virusTime){
            // Viruses per spawn are difficulty seconds divided by 15 and rounded up; at 20 seconds
            // ceil(1.33) gives 2, and at 31 seconds it gives 3.
            for(int i=0;i< (int) Math.ceil(Config.difficultyTimer / 15f); i++)
                virusses.add(new Virus(atlas));
            virusTimer-=virusTime;
        }
    }

    private void createVaccines(float delta) {
        if(!Config.isGameStarted || Config.isGameOver)
            return;
        vaccineTimer+=delta;

        if(vaccineTimer >= vaccineTime){
            vaccines.add(new Vaccine(atlas));
            vaccineTimer-=vaccineTime;
        }
    }

    private void createMasks(float delta) {
        if(!Config.isGameStarted || Config.isGameOver)
            return;
        maskTimer+=delta;

        if(maskTimer >= maskTime){
            masks.add(new Mask(atlas));
            maskTimer-=maskTime;
        }
    }

    private void updateGameElements(float delta) {

	    // After a removal, i is stepped back so the entry that moved into slot i is updated in the
	    // same pass rather than skipped.
	    for(int i=0;i<virusses.size();i++){
            virusses.get(i).update(delta);
            if(virusses.get(i).isDestroyed){
                virusses.remove(i);
                i--;
            }
        }

        for(int i=0;i<vaccines.size();i++){
            vaccines.get(i).update(delta);
            if(vaccines.get(i).isDestroyed){
                vaccines.remove(i);
                i--;
            }
        }

        for(int i=0;i<masks.size();i++){
            masks.get(i).update(delta);
            if(masks.get(i).isDestroyed){
                masks.remove(i);
                i--;
            }
        }
    }

    private void renderMaskAndVaccines(SpriteBatch batch) {
        batch.draw(mask, maskPosX, maskPosY, maskWidth, maskHeight);
        batch.draw(vaccine, vaccinePosX, vaccinePosY, vaccineWidth, vaccineHeight);
	    
	    // The shared static font is scaled down for the counters and set back to 1 so other
	    // drawing with it is unaffected.
	    bitmapFont.getData().setScale(0.75f);
	    // Text sits 5 pixels right of each icon, with its baseline 20 pixels below the icon's top
	    // edge.
	    bitmapFont.draw(batch, "x"+player.mask, maskPosX+maskWidth+5, maskPosY+maskHeight-20);
	    bitmapFont.draw(batch, "x"+player.vaccine, vaccinePosX+vaccineWidth+5, vaccinePosY+vaccineHeight-20);
	    bitmapFont.getData().setScale(1f);
    }

	@Override
	public void dispose () {
	    // Frees the batch, both music tracks, both fonts, the sound, the player and the asset
	    // manager, which also unloads the atlas.
	    batch.dispose();
        dayMusic.dispose();
        nightMusic.dispose();
        bitmapFont.dispose();
        bitmapFont_credits.dispose();
        gameOver.dispose();
        player.dispose();
        assetManager.dispose();
	}
}
