package com.torlano.virusrun;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

/**
 * Start menu. The constructor also makes this screen's multiplexer the active input processor.
 */
public class MenuScreen {
    TextureRegion startButton;
    TextureRegion creditsButton;
    TextureRegion gameName;

    private float startWidth;
    private float startHeight;
    private float creditsWidth;
    private float creditsHeight;
    private float gameNameWidth;
    private float gameNameHeight;

    private float startPosX;
    private float startPosY;
    private float creditsPosX;
    private float creditsPosY;
    private float gameNamePosX;
    private float gameNamePosY;

    Rectangle startRect;
    Rectangle creditsRect;

    InputMultiplexer inputs= new InputMultiplexer();
//    Image paths for the button and game title are selected from loaded textureAtlas
//    Menu screen elements are placed at the center
//    Game title is drawn as a text image that is provided in the textureAtlas file
    public MenuScreen(TextureAtlas textureAtlas){
        startButton=textureAtlas.findRegion("startButton");
        creditsButton=textureAtlas.findRegion("creditsButton");
        gameName=textureAtlas.findRegion("covidRunText");
        this.startWidth=Gdx.graphics.getWidth()*0.6f;
        // Aspect-ratio height. For example, a 1000 px screen gives a 600 px wide button, and a
        // 300x100 region makes it 200 px tall.
        this.startHeight=startWidth* startButton.getRegionHeight()/startButton.getRegionWidth();

        this.creditsWidth=Gdx.graphics.getWidth()*0.6f;
        this.creditsHeight=creditsWidth* creditsButton.getRegionHeight()/creditsButton.getRegionWidth();

        this.gameNameWidth=Gdx.graphics.getWidth()*0.8f;
        this.gameNameHeight=gameNameWidth* gameName.getRegionHeight()/gameName.getRegionWidth();

        this.startPosX=(Gdx.graphics.getWidth()/2)- startWidth/2;
        // The start button's top edge lies on the screen's vertical centre.
        this.startPosY=(Gdx.graphics.getHeight()/2)- startHeight;

        this.creditsPosX=startPosX;
        // The offset uses startHeight, not creditsHeight, so the gap below start is exactly 30 px
        // only when both buttons have the same height.
        this.creditsPosY=startPosY- startHeight -30;

        this.gameNamePosX=(Gdx.graphics.getWidth()/2)- gameNameWidth/2;
        // The title's top edge sits 100 px below the top of the screen.
        this.gameNamePosY=(Gdx.graphics.getHeight())-gameNameHeight -100;

        startRect=new Rectangle(startPosX,startPosY, startWidth,startHeight);
        creditsRect=new Rectangle(creditsPosX,creditsPosY,creditsWidth,creditsHeight);
        addInputs();
    }
//  Input processors are added to the InputMultiplex of MenuScreen
//  Input is defined for capturing the click location and detecting overlap with
//  the Rectangle objects of menu screen buttons on top of the Menu
    private void addInputs() {
        inputs.addProcessor(new InputAdapter(){
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
//          Touches are ignored while the splash screen is shown
                if(Config.isSplash){
                    // Returning false marks the touch as not handled.
                    return false;
                }
                // Flips y from top-down touch coordinates to bottom-up drawing coordinates.
                Rectangle touch=new Rectangle(screenX,Gdx.graphics.getHeight()-screenY,1,1);
                // Start is ignored while the credits flag is set; the credits test has no such
                // condition.
                if(Intersector.overlaps(touch,startRect) &&!Config.isCreditScreen){
//              When player clicks start game Menu is removed and restartGame is set true
                    Config.isMenuScreen=false;
                    Config.restartGame=true;
                } else if(Intersector.overlaps(touch,creditsRect)){
//              credits screen is opened when clicked on credits button
                    Config.isCreditScreen=true;
                    Config.isMenuScreen=false;
                }

                // Any other touch is consumed.
                return true;
            }
        });
        // Whichever screen sets the input processor last receives touches. Player.restart and
        // GameOverScreen.openScreen replace this one.
        Gdx.input.setInputProcessor(inputs);
    }

    public void render(SpriteBatch batch) {
        batch.draw(startButton,startPosX,startPosY, startWidth,startHeight);
        batch.draw(creditsButton,creditsPosX,creditsPosY, creditsWidth,creditsHeight);
        batch.draw(gameName,gameNamePosX,gameNamePosY,gameNameWidth,gameNameHeight);
    }
    public void update (float delta){
    }
}
