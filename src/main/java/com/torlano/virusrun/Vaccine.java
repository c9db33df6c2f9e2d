package com.torlano.virusrun;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Collectible that moves right to left at 450 px/s. Each one collected adds Config.scorePerVaccine
 * to the score in Player.
 */
public class Vaccine {
    public boolean isDestroyed=false;

    private TextureRegion texture;
    private float width;
    private float height;
    private float posY;
    private float posX;
    private float speed;

    Rectangle vaccineRect;
    // Vaccines will be drawn as Syringes on the screen
    public Vaccine(TextureAtlas textureAtlas){
        this.texture = textureAtlas.findRegion("injection");
        // Integer division by 3 truncates the size to whole pixels.
        this.width = texture.getRegionWidth()/3;
        this.height = texture.getRegionHeight()/3;
//        Y coordinate of vaccine is generated randomly for each instance
        this.posY = (float)(Math.random()* (Gdx.graphics.getHeight() - height));
//        X coordinate is set as screen width so that vaccine will start from right side
        this.posX=Gdx.graphics.getWidth();
        this.speed=450;
//        Rectangle is the boundary of collision detection
        vaccineRect=new Rectangle(posX,posY,width,height);
    }

    public void render(SpriteBatch batch) {

        batch.draw(texture,posX,posY,width,height);
    }

    public void update(float delta){
//        Vaccines will move through -x axis by default
        posX-=speed*delta;
//        vaccineRect.x will be updated position of vaccine
        vaccineRect.x=posX;
        // Flagged only once fully past the left edge; the list owner removes it.
        if(posX<-width){
            isDestroyed=true;
        }
    }
}
