/*
 * Builds a centered game-over panel from three atlas regions, sizing and placing it once from the
 * screen size, and each frame draws the panel, a "Game Over" title, the current score and the best
 * score. openScreen makes this panel's own input multiplexer the active processor. A touch inside
 * the restart button then resets the shared Config flags, closes the panel and asks the platform
 * handler to show an ad. The font is shared through VirusRun, so render changes its color and
 * scale and restores the scale to 1 at the end.
 */
package com.torlano.virusrun;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;

public class GameOverScreen {
    /**
     * Guards openScreen so the input processor is installed once per opening; a touch on the
     * restart button sets it back to false.
     */
    public boolean isOpen=false;
    InputMultiplexer multiplexer;
    GlyphLayout layout = new GlyphLayout();

    TextureRegion background;
    TextureRegion button;
    TextureRegion vaccine;

    private float backgroundWidth;
    private float backgroundHeight;
    private float backgroundPosX;
    private float backgroundPosY;

    private float buttonWidth;
    private float buttonHeight;
    private float buttonPosX;
    private float buttonPosY;

    Rectangle buttonRect;

    public GameOverScreen (TextureAtlas textureAtlas){
        background=textureAtlas.findRegion("gameOverBackground");
        button=textureAtlas.findRegion("restartButton");
        vaccine=textureAtlas.findRegion("injection");
        backgroundWidth= Gdx.graphics.getWidth()*0.8f;
        // Keeps the region's aspect ratio, e.g. a 1000 px wide screen gives a width of 800, and a
        // 400x200 region then gives a height of 400.
        backgroundHeight=backgroundWidth*background.getRegionHeight()/background.getRegionWidth();
        // The integer division centers the panel, e.g. a 1000 px wide screen gives 500 - 400 =
        // 100.
        backgroundPosX=(Gdx.graphics.getWidth()/2)- backgroundWidth/2;
        backgroundPosY=(Gdx.graphics.getHeight()/2)- backgroundHeight/2;

        buttonWidth=backgroundWidth*0.45f;
        buttonHeight=buttonWidth*button.getRegionHeight()/button.getRegionWidth();
        buttonPosX=(Gdx.graphics.getWidth()/2)-buttonWidth/2;
        // The button is horizontally centered and sits 15 px above the bottom edge of the panel.
        buttonPosY=backgroundPosY+15;

        buttonRect=new Rectangle(buttonPosX,buttonPosY,buttonWidth,buttonHeight);
        setInputListener();
    }

    private void setInputListener() {
        multiplexer= new InputMultiplexer();
        multiplexer.addProcessor(new InputAdapter(){
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // Touch y counts down from the top, so it is flipped to the y-up drawing space; a
                // 1x1 rectangle acts as the touch point.
                Rectangle touch=new Rectangle(screenX,Gdx.graphics.getHeight()-screenY,1f,1f);

                if (Intersector.overlaps(touch, buttonRect)){
                    Config.restartGame=true;
                    Config.isGameOver=false;
                    Config.isGameStarted=false;
                    isOpen=false;
                    VirusRun.handler.showAd();
                }
                // Returns true for every touch, so touches outside the button are consumed too.
                return true;
            }
        });
    }
    public void openScreen(){
        if(!isOpen){
            isOpen=true;
            // Replaces the active processor, so touches stop reaching the player's jump handler
            // while the panel is open.
            Gdx.input.setInputProcessor(multiplexer);
        }
    }


    public void render(SpriteBatch batch){
//        Draw background
        batch.draw(background,backgroundPosX,backgroundPosY,backgroundWidth,backgroundHeight);
        batch.draw(button,buttonPosX,buttonPosY,buttonWidth,buttonHeight);

        if (Config.isNight) {
            VirusRun.bitmapFont.setColor(Color.WHITE);
        }else{
            VirusRun.bitmapFont.setColor(Color.BLACK);
        }

        VirusRun.bitmapFont.getData().setScale(1.3f);
        layout.setText(VirusRun.bitmapFont,"Game Over");
        float textWidth=layout.width;
        float posX=(Gdx.graphics.getWidth()/2)-textWidth/2;
        // Places the title above the panel's top edge, offset by its own height plus 100 px.
        float posY=(backgroundPosY+backgroundHeight)+layout.height+100;
        VirusRun.bitmapFont.draw(batch,"Game Over",posX,posY);

//        Draw Score
        batch.draw(background,backgroundPosX,backgroundPosY,backgroundWidth,backgroundHeight);
        batch.draw(button,buttonPosX,buttonPosY,buttonWidth,buttonHeight);
        VirusRun.bitmapFont.getData().setScale(0.8f);
        float space=10;
        layout.setText(VirusRun.bitmapFont,"score: ");
        float scoreTitleWidth=layout.width;
        // The cast drops any fraction of the score before it is shown.
        layout.setText(VirusRun.bitmapFont,"x"+(int)Config.score);
        float scoreTextWidth=layout.width;
        // The row width is label + number + 10 px gap + an icon 1.5 times the text height. For
        // example, 120 + 40 + 10 + 30 = 200, which on a 1000 px screen gives posX 400.
        float totalWidth =scoreTitleWidth+scoreTextWidth+space+layout.height*1.5f;
        posX=(Gdx.graphics.getWidth()/2)-totalWidth/2;
        posY=backgroundPosY+backgroundHeight*0.65f;

        layout.setText(VirusRun.bitmapFont,"score: ");
        // The icon follows the label and the number is right-aligned to posX + totalWidth, so the
        // 10 px gap falls between the icon and the number.
        batch.draw(vaccine,posX+layout.width,posY,layout.height*1.5f,layout.height*1.5f);
        // The font draws downward from y, so adding the text height brings the text's lower edge
        // near posY, level with the icon.
        VirusRun.bitmapFont.draw(batch,"score: ",posX,posY+layout.height);
        layout.setText(VirusRun.bitmapFont,"x"+(int)Config.score);
        VirusRun.bitmapFont.draw(batch,"x"+(int)Config.score,posX+totalWidth-layout.width,posY+layout.height);

//        Draw Best Score
        VirusRun.bitmapFont.getData().setScale(0.5f);

        layout.setText(VirusRun.bitmapFont,"best score: ");
        float bestScoreTitleWidth=layout.width;
        layout.setText(VirusRun.bitmapFont,"x"+(int)Config.max_score);
        float bestScoreTextWidth=layout.width;
        totalWidth =bestScoreTitleWidth+bestScoreTextWidth+space+layout.height*1.5f;
        posX=(Gdx.graphics.getWidth()/2)-totalWidth/2;
        // The best-score row sits lower (45% of the panel height against 65%) and uses a smaller
        // scale.
        posY=backgroundPosY+backgroundHeight*0.45f;

        layout.setText(VirusRun.bitmapFont,"best score: ");
        batch.draw(vaccine,posX+layout.width,posY,layout.height*1.5f,layout.height*1.5f);
        VirusRun.bitmapFont.draw(batch,"best score: ",posX,posY+layout.height);
        layout.setText(VirusRun.bitmapFont,"x"+(int)Config.max_score);
        VirusRun.bitmapFont.draw(batch,"x"+(int)Config.max_score,posX+totalWidth-layout.width,posY+layout.height);

        // Restores the default scale for any later users of the shared font.
        VirusRun.bitmapFont.getData().setScale(1f);
    }
    public void update(float delta){

    }
}
