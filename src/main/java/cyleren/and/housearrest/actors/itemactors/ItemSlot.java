/*
 * A square item cell drawn with the itembox tile under its content; it holds at most one ItemActor
 * as its first child, since AddItemActor clears the cell before adding.
 */
package cyleren.and.housearrest.actors.itemactors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

import cyleren.and.housearrest.resource.Assets;

public class ItemSlot extends Group {
    public ItemSlot() {
        setSize(ItemBox.itemBoxSize, ItemBox.itemBoxSize);
        setOrigin(ItemBox.itemBoxSize * 0.5f, ItemBox.itemBoxSize * 0.5f);
    }

    public void draw(Batch batch, float parentAlpha) {
        batch.draw(Assets.atTools.findRegion("itembox"), getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        // Children are drawn after the tile so the item shows on top.
        super.draw(batch, parentAlpha);
    }


    public ItemActor GetItemActor() {
        // An empty cell yields null, which ItemBox relies on to skip slots when collecting tokens.
        return getChildren().size == 0 ? null : (ItemActor) getChildren().get(0);
    }

    public void AddItemActor(ItemActor ia) {
        this.clearChildren();
        addActor(ia);
    }

    public boolean isEmpty() {
        return getChildren().size == 0;
    }

    public void RemoveItemActor() {

        this.clearChildren();
    }
}
