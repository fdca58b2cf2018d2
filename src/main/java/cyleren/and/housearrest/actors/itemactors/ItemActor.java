/*
 * Shows one item token in an ItemBox slot, drawn from the token atlas region named by the item
 * type. Each actor carries two touch listeners. The tooltip listener, registered first, records
 * this actor as UseItem's current item and opens the item tooltip. The removal listener acts only
 * during the RemoveExtraItem phase, when it discards this item through ItemBox and moves the game
 * on to PerformActions.
 */
package cyleren.and.housearrest.actors.itemactors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.observer.GamePhaseObserver;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.ui.TooltipItem;

public class ItemActor extends Actor {
    private Token token;

    public ItemActor(Token item) {
        token = item;
        setSize(ItemBox.itemBoxSize, ItemBox.itemBoxSize);
        setOrigin(ItemBox.itemBoxSize * 0.5f, ItemBox.itemBoxSize * 0.5f);
        this.addListener(ShowItemTooltipListener);
        this.addListener(RemoveItemListener);
    }


    public void draw(Batch batch, float parentAlpha) {
        // The region is looked up by item type on every draw, so setToken changes the picture at
        // once.
        batch.draw(Assets.atTokens.findRegion(token.getItemtype().toString()), getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    private final EventListener RemoveItemListener = new InputListener() {

        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Outside that phase it returns false and changes nothing.
            if (UserParams.getInstance().getCurrentPhase() != GamePhase.RemoveExtraItem)
                return false;

            ItemActor removedItemActor = (ItemActor) event.getListenerActor();
            // ItemBox works out from this actor's parent slot whether the extra item or a boxed
            // one is dropped.
            ItemBox.getInstance().removeExtraItemActor(removedItemActor);
            GamePhaseObserver.OnNotify(GamePhase.PerformActions);

            return true;
        }
    };

    private final EventListener ShowItemTooltipListener = new InputListener() {

        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            ItemActor a = (ItemActor) event.getListenerActor();
            UseItem.setCurrentItemActor(a);
            TooltipItem.getInstance().Show();
            return true;
        }

    };
}
