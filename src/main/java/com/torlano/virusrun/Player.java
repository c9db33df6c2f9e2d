package com.torlano.virusrun;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

import java.util.List;

/**
 * ySpeed is positive downward: move subtracts delta*ySpeed from posY, so a jump makes ySpeed
 * negative.
 */
public class Player {
    private TextureRegion[] normalTextures;
    private TextureRegion[] maskedTextures;
    private TextureRegion[] dizzyTextures;
    private TextureRegion standing;

    private Sound maskSound;
    private Sound vaccineSound;
    private Sound virusSound;
    private Sound jumpSound;

    private InputMultiplexer multiplexer;

    private float width;
    private float height;
    private float posX;
    private float posY;
    private float ySpeed;
    /**
     * Added once per update call, not scaled by delta. At 60 updates per second this is 3000 px/s
     * gained each second.
     */
    private float gravity=50f;

    private int imageIndex;
    private float animationTimer=0;
    private float animationTime=0.5f;

    private boolean isDead;

    public int mask=0;
    public int vaccine=0;

    private Rectangle playerRectangle;
    private List<Virus> virusses;
    private List<Vaccine> vaccines;
    private List<Mask> masks;

    /**
     * Expects gameAssets.pack to be loaded already; AssetManager.get throws if it is not.
     */
    public Player(AssetManager assetManager){

        loadTextures(assetManager);

        // These sounds are created here and released only in dispose.
        jumpSound=Gdx.audio.newSound(Gdx.files.internal("Jump4.mp3"));
        maskSound=Gdx.audio.newSound(Gdx.files.internal("Coin3.mp3"));
        vaccineSound=Gdx.audio.newSound(Gdx.files.internal("1up4.mp3"));
        virusSound=Gdx.audio.newSound(Gdx.files.internal("Lose4.mp3"));

        // Size comes from the first normal frame at 60%, and every frame is drawn at this size.
        width=normalTextures[0].getRegionWidth()*0.6f;
        height=normalTextures[0].getRegionHeight()*0.6f;
        this.posX=(Gdx.graphics.getWidth()/2)- width/2-5;
        this.posY=(Gdx.graphics.getHeight()/2)-height/2;

        playerRectangle=new Rectangle(posX,posY,width,height);
        setInputListener();
    }

    public void restart(){
        this.isDead=false;
        this.posX=(Gdx.graphics.getWidth()/2)-width/2-5;
        this.posY=(Gdx.graphics.getHeight()/2)-height/2;
        this.playerRectangle=new Rectangle(posX,posY,width,height);
        // Takes input back from whichever screen set it last.
        Gdx.input.setInputProcessor(multiplexer);
    }

    private void setInputListener() {
        multiplexer=new InputMultiplexer();
            multiplexer.addProcessor(new InputAdapter(){
                @Override
                public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                    float velocity=1500;
                    // The first touch only starts the game and does not jump.
                    if(!Config.isGameStarted){
                        Config.isGameStarted=true;
//                  Touch will start the floating of Character when game is started
                    }else if(Config.isGameStarted&&!isDead){
//                  Touch will make the character jump upwards for a specified duration
//                  The duration is automatically elapsed after a certain period as
//                  the player's ySpeed will be lowered by y force of gravity
                        jumpSound.stop();
                        jumpSound.play();
                          // Each touch adds -1500. From 0, one tap gives -1500; a second gives
                          // -3000, which is clamped to -2000.
                          ySpeed-=velocity;
//                      Repeated touches add up, so the upward speed is
//                      clamped to the max jump velocity
                        if(ySpeed<=-2000){
                            ySpeed=-2000;
                        }
                        Gdx.app.log("Player","Speed: "+ySpeed);
                    }

                    return true;
                }
            });
    }

    /**
     * The three lists are shared with the caller. All must be set before the first update, and a
     * death clears them.
     */
    public void setVirusses(List<Virus> virusses) {
        this.virusses=virusses;

    }

    public void setVaccines(List<Vaccine> vaccines) {
        this.vaccines=vaccines;
    }

    public void setMasks(List<Mask> masks) {
        this.masks=masks;
    }

    private void loadTextures(AssetManager assetManager) {
//      Normal textures are from 1 to 5
        normalTextures=new TextureRegion[5];
        maskedTextures=new TextureRegion[5];
        dizzyTextures=new TextureRegion[2];
        TextureAtlas textureAtlas=assetManager.get("gameAssets.pack", TextureAtlas.class);
        normalTextures[0]=textureAtlas.findRegion("frame-1");
        normalTextures[1]=textureAtlas.findRegion("frame-2");
        normalTextures[2]=textureAtlas.findRegion("frame-3");
        normalTextures[3]=textureAtlas.findRegion("frame-4");
        normalTextures[4]=textureAtlas.findRegion("frame-5");

        maskedTextures[0]=textureAtlas.findRegion("masked-figure-1");
        maskedTextures[1]=textureAtlas.findRegion("masked-figure-2");
        maskedTextures[2]=textureAtlas.findRegion("masked-figure-3");
        maskedTextures[3]=textureAtlas.findRegion("masked-figure-4");
        maskedTextures[4]=textureAtlas.findRegion("masked-figure-5");

        dizzyTextures[0]=textureAtlas.findRegion("dizzy1");
        dizzyTextures[1]=textureAtlas.findRegion("dizzy2");

        standing=textureAtlas.findRegion("standing");
    }

    public void render(SpriteBatch batch) {
        if(Config.isGameStarted){
            if(isDead){
                // imageIndex is recomputed in update after collisions, so it fits the array used
                // for the current state.
                batch.draw(dizzyTextures[imageIndex],posX,posY,width,height);
            }else if(mask==0){
                batch.draw(normalTextures[imageIndex],posX,posY,width,height);
            }else{
                batch.draw(maskedTextures[imageIndex],posX,posY,width,height);
            }
        }else{
            if(isDead){
                batch.draw(dizzyTextures[imageIndex],posX,posY,width,height);
            }else{
                batch.draw(standing,posX,posY,width,height);
            }
        }
    }
    public void update(float delta){
        // Collisions are tested at the new position. Animation runs last so imageIndex matches an
        // isDead just set.
        move(delta);
        checkCollision();
        updateAnimation(delta);
    }

    private void move(float delta){
//        jump animation should start only if game is started
        if(!Config.isGameStarted){
            return;
        }
//      character will move with added force of gravity and jump velocity
        this.posY=posY-delta*ySpeed;
        playerRectangle.y=posY;

//  ySpeed is incremented by addition of force of gravity
//  rectangle.y is checked here to keep the player inside the screen
        if(playerRectangle.y>0){
            ySpeed+=gravity;
            // posY is clamped here, but playerRectangle.y keeps the unclamped value until the next
            // move.
            if(playerRectangle.y>(Gdx.graphics.getHeight()-height)){
                posY= Gdx.graphics.getHeight()-height;
                ySpeed=0;
            }
        }else if (playerRectangle.y<0){
            posY=0;
            ySpeed=0;
        }
    }

    private void checkCollision() {
//  Collision with virus is checked
        for(int i=0;i<virusses.size();i++){
            if(Intersector.overlaps(virusses.get(i).virusCircle,playerRectangle)){
                virusSound.play();
                if(mask>0){
                    mask--;
                    virusses.get(i).isDestroyed=true;
                }else{
//              without a mask left the game will be over
                    isDead=true;
                    // A positive speed sends the dizzy player downward.
                    ySpeed=2000;
                    mask=0;
                    vaccine=0;
                    Config.isGameOver=true;
                    // After clearing, the vaccine and mask loops below run zero times.
                    vaccines.clear();
                    masks.clear();
                    virusses.clear();
                    // A new best score is written to preferences and flushed at once.
                    if(Config.max_score<Config.score){
                        Config.max_score=Config.score;
                        VirusRun.preferences.putFloat("max_score",Config.max_score);
                        VirusRun.preferences.flush();
                    }
                    break;
                }
            }
        }
//  Vaccines will be collected when collision is detected with player
        for(int i=0;i<vaccines.size();i++){
            // Items are only flagged here and stay in their lists until the owner removes them.
            if (Intersector.overlaps(vaccines.get(i).vaccineRect,playerRectangle)){
                vaccineSound.play();
                vaccine++;
                vaccines.get(i).isDestroyed=true;
                Config.score+=Config.scorePerVaccine;
            }
        }
        for(int i=0;i<masks.size();i++){
            if(Intersector.overlaps(masks.get(i).maskRect,playerRectangle)){
                maskSound.play();
                mask++;
                masks.get(i).isDestroyed=true;
            }
        }
    }

    private void updateAnimation(float delta) {
//  Animation of player frames are timely manipulated by the imageIndex
//  if the game is over dizzy animation will be played
//  if the game is running player animation will be calculated normally
        this.animationTimer+=delta;
        // The timer wraps at 0.5 s, so the ratio stays in [0,1) and the index stays below the
        // array length. For example, 0.3 s with 5 frames gives index 3.
        if(animationTimer>=animationTime){
            animationTimer=0;
        }
//      normalTextures and maskedTextures has same amount of elements
        if(isDead){
            imageIndex=(int)(animationTimer/animationTime* dizzyTextures.length);
        }else {
            imageIndex=(int)(animationTimer/animationTime* normalTextures.length);
        }
    }

    public void dispose() {
        maskSound.dispose();
        vaccineSound.dispose();
        virusSound.dispose();
        jumpSound.dispose();
    }

}
