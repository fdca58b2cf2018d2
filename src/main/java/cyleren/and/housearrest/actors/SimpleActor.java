/*
 * Draws a single texture region with the actor's own position, origin, size, scale, rotation and
 * tint, multiplying the tint's alpha by the parent's alpha.
 */
package cyleren.and.housearrest.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that draws one region with its transform and colour; nothing while the region is null.
 */
public class SimpleActor extends Actor {

    private TextureRegion region;

    public SimpleActor() {
    }

    public SimpleActor(TextureRegion region) {
        this.region = region;
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (region == null)
            return;
        Color c = getColor();
        // Multiplying by parentAlpha lets a group that fades carry this actor with it.
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
        // Resets the batch tint so actors drawn after this one are not coloured by it.
        batch.setColor(Color.WHITE);
    }
}
