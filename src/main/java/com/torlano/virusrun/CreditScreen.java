/*
 * Draws the credits as centered, scaled lines stacked from top to bottom on each render call.
 * render resets the posY cursor to just below the top of the screen and calls drawText once per
 * line. drawText moves the cursor down by the given gap, draws, and stores the line's height in
 * lastHeight, which render uses to space the next line. The shared credits font's color and scale
 * are changed here, and only the color is restored.
 */
package com.torlano.virusrun;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class CreditScreen {


    GlyphLayout layout=new GlyphLayout();
    /**
     * Vertical draw position of the latest line, in pixels up from the bottom; it falls as lines
     * are drawn.
     */
    float posY;
    /**
     * Height of the last line drawn, which render adds to the gap before the next line.
     */
    float lastHeight;
    String text;


    public void render(SpriteBatch spriteBatch) {


        // At night the font keeps its current color; otherwise it is black until the white reset
        // at the end.
        if(!Config.isNight) {
            VirusRun.bitmapFont_credits.setColor(Color.BLACK);
        }
        posY = Gdx.graphics.getHeight() - 15;
        drawText(spriteBatch,"CREDITS",1.1f,0f);


        // The first heading drops a fixed 150; after that, gaps are the previous line's height
        // plus 15 within a block and plus 75 between blocks.
        drawText(spriteBatch,"Character",.6f,150);
        drawText(spriteBatch,"\"Artista Free Running and Jumping Mascot Sprite Sheets\" by " +
                "artista.example",.27f,lastHeight+15);
        drawText(spriteBatch,"licensed cc0:",.27f,lastHeight+15);
        drawText(spriteBatch,"https://opengameart.org/content/" +
                        "artista-free-running-and-jumping-mascot-sprite-sheets"
                ,.23f,lastHeight+15);

        drawText(spriteBatch,"Day Time Music",.6f,lastHeight+75);
        drawText(spriteBatch,"\"Jump and Run (8-bit)\" by sam_tunes",.3f,lastHeight+15);
        drawText(spriteBatch,"licensed CC-BY 3.0:",.3f,lastHeight+15);
        drawText(spriteBatch,"https://opengameart.org/content/jump-and-run-8-bit",.3f,lastHeight+15);

        drawText(spriteBatch,"Night Time Music",.6f,lastHeight+75);
        drawText(spriteBatch,"\"Night Runner (Chiptune Edit)\" by Robin Starling",.3f,lastHeight+15);
        drawText(spriteBatch,"licensed CC-BY 3.0:",.3f,lastHeight+15);
        drawText(spriteBatch,"https://opengameart.org/content/night-runner-chiptune-edit",.3f,
                lastHeight+15);

        drawText(spriteBatch,"Sound effects",.6f,lastHeight+75);
        drawText(spriteBatch,"\"Sound effects Mini Pack1.5\" by ember4821",.3f,lastHeight+15);
        drawText(spriteBatch,"licensed CC0:",.3f,lastHeight+15);
        drawText(spriteBatch,"https://opengameart.org/content/sound-effects-mini-pack15",.3f,lastHeight+15);

        drawText(spriteBatch,"Game Over Sound",.6f,lastHeight+75);
        drawText(spriteBatch,"\"Game Over Sound(Old School)\" by fox_mono",.3f,lastHeight+15);
        drawText(spriteBatch,"licensed CC0:",.3f,lastHeight+15);
        drawText(spriteBatch,"https://opengameart.org/content/game-over-soundold-school",.3f,
                lastHeight+15);

        drawText(spriteBatch,"Mask Icon",.6f,lastHeight+75);
        drawText(spriteBatch,"Icon made by Smashicons from www.flaticon.com",.3f,
                lastHeight+15);

        drawText(spriteBatch,"Virus and Vaccine Icon",.6f,lastHeight+75);
        drawText(spriteBatch,"Icon made by Freepik from www.flatcicon.com",.3f,
                lastHeight+15);

        drawText(spriteBatch,"Font",.59f,lastHeight+75);
        drawText(spriteBatch,"Font by Casey Morgan, tilemaker, j.rivers, and font_fan",.3f,
                lastHeight+15);

        // Only the color is reset; the scale from the last drawText stays on the shared font.
        VirusRun.bitmapFont_credits.setColor(Color.WHITE);
    }


    public void update(float delta) {


    }

    private void drawText(SpriteBatch spriteBatch,String text,float scale,float height){
        VirusRun.bitmapFont_credits.getData().setScale(scale);
        layout.setText(VirusRun.bitmapFont_credits,text);
        // For example, a 1080-pixel-wide screen and a 300-pixel-wide line give posX 540 - 150 =
        // 390.
        float posX = Gdx.graphics.getWidth()/2-layout.width/2;
        posY -= height;
        VirusRun.bitmapFont_credits.draw(spriteBatch,text,posX,posY);
        lastHeight = layout.height;
    }
}
