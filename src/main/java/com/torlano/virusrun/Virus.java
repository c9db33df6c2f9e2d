package com.torlano.virusrun;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;

/**
 * Obstacle whose circle Player tests each update. isDestroyed marks it for removal from the list.
 */
public class Virus {
    public boolean isDestroyed=false;

    private TextureRegion texture;
    private float width;
    private float height;
    private float posY;
    private float posX;
    private float speed;
    Circle virusCircle;

    public Virus (TextureAtlas textureAtlas){
//        Textures of Viruses are determined from loaded textureAtlas
        texture=textureAtlas.findRegion("virus");
//        Size of Virus is divided by a randomly generated number that is
//        between 3.0 and 6.0, so each new instance has a different size
        float randomPercantage=(float)(Math.random()*3.0)+3f;
        // The divisor lies in [3,6), so a 300 px region yields a width between 50 and 100 px.
        this.width = texture.getRegionWidth()/randomPercantage;
        this.height = texture.getRegionHeight()/randomPercantage;
        // Random y keeps the whole virus on screen.
        this.posY = (float)(Math.random()* (Gdx.graphics.getHeight() - height));
        this.posX=Gdx.graphics.getWidth();
        this.speed=(float)(Math.random()*250)+400;
//        A circle centered on the texture is used for collision detection,
//        its x value is updated as the virus moves
        virusCircle=new Circle(posX+(width/2),posY+(height/2),width/2);
    }

    public void render(SpriteBatch batch) {
        batch.draw(texture,posX,posY,width,height);
    }

    public void update(float delta){
        if(Config.isNight){
            // Speed follows the current day/night flag every update, so a switch also affects
            // viruses already on screen.
            speed=600;
        }else {
            speed=400;
        }
        posX-=speed*delta;
        // Only the centre's x tracks movement; y stays fixed.
        virusCircle.x=posX+(width/2f);

        if(posX<-width){
            isDestroyed=true;
        }
    }
}
