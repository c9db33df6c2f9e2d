package com.torlano.virusrun;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Moves right to left at a fixed 500 px/s. isDestroyed marks it for removal by whoever owns the
 * list.
 */
public class Mask {
    public boolean isDestroyed=false;
    private TextureRegion texture;
    private float width;
    private float height;
    private float posY;
    private float posX;
    private float speed;

    Rectangle maskRect;
    //    Masks are the bonus items that protect the player from one virus hit when collected

    public Mask(TextureAtlas textureAtlas) {
//  Masks are drawn with the coronavirus region of the atlas
//  posX is set as the full width of Screen so that it starts from right side of screen
        this.texture = textureAtlas.findRegion("coronavirus");
        // Integer division by 3 happens before conversion to float, so sizes are truncated to
        // whole pixels.
        this.width = texture.getRegionWidth()/3;
        this.height = texture.getRegionHeight()/3;
        // Random y in [0, screen height - height) keeps the whole mask on screen.
        this.posY = (float)(Math.random()* (Gdx.graphics.getHeight() - height));
        this.posX=Gdx.graphics.getWidth();
        this.speed=500;

        maskRect=new Rectangle(posX,posY,width,height);
    }

    public void render(SpriteBatch batch) {
        batch.draw(texture,posX,posY,width,height);
    }

    public void update(float delta){
//  Change position of mask as it moves from right to left
        posX-=speed*delta;
        // Only x is synced; y never changes after construction.
        maskRect.x=posX;
//  Set destroyed value as true to remove mask from list
        if(posX<-width){
            isDestroyed=true;
        }
    }
}
