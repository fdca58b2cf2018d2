/*
 * Holds the player's item actors in three fixed slots side by side, plus an extra fourth slot that
 * joins the group only while a surplus item waits to be discarded. Changes also go through
 * ItemManager: adding calls AddItem, using calls removeItem, and discarding the surplus rebuilds
 * ItemManager's list from the three slots. Initialize fills the slots from ItemManager indices 0
 * to 2, and Show places the singleton beside the counter icon.
 */
package cyleren.and.housearrest.actors.itemactors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.model.item.ItemManager;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.resource.Size;
import cyleren.and.housearrest.ui.CounterActorIcon;

public class ItemBox extends Group {
    private static ItemBox instance;
    /**
     * Slot side; the width below comes to 3 × 0.85 + 2 × 0.05 = 2.65.
     */
    public static final float itemBoxSize = 0.85f;
    public static float PositionY = 8.2f;
    public static float borderBetweenItem = 0.05f;
    public static float ItemBoxWidth = itemBoxSize * 3 + 2 * borderBetweenItem;
    private ArrayList<ItemSlot> slots = new ArrayList<ItemSlot>();
    private ItemSlot extraSlot = new ItemSlot();

    public ItemBox() {
        for (int i = 0; i < 3; i++) {
            ItemSlot slot = new ItemSlot();
            // Slots sit at x = 0, 0.9 and 1.8, each 0.85 wide with a 0.05 gap.
            slot.setPosition(i * (itemBoxSize + borderBetweenItem), 0);
            addActor(slot);
            slots.add(slot);
        }
    }

    public static ItemBox getInstance() {
        if (ItemBox.instance == null) {
            ItemBox.instance = new ItemBox();
        }

        return ItemBox.instance;
    }


    public void Initialize() {
        for (int i = 0; i < 3; i++) {
            ItemSlot slot = slots.get(i);
            // Cleared first so a slot whose index ItemManager no longer fills ends up empty.
            slot.clearChildren();
            Token item = ItemManager.getInstance().GetItemByIndex(i);
            if (item != null) {
                ItemActor actor = new ItemActor(item);
                slots.get(i).AddItemActor(actor);
            }
        }
    }

    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }


    public void Show() {
        setPosition(Size.GetCounterBorder() * 2f + CounterActorIcon.counterWidth, PositionY);

        twod.stage.addActor(this);

    }


    /**
     * Expects a free slot; the item is recorded in ItemManager before the slots are searched.
     */
    public void AddNewItemToFirstEmptySlot(Token token) {
        ItemManager.getInstance().AddItem(token);
        ItemSlot emptyslot = null;
        for (ItemSlot slot : slots) {
            if (slot.isEmpty()) {
                emptyslot = slot;
                break;
            }
        }
        emptyslot.AddItemActor(new ItemActor(token));
    }

    public void AddNewItemToExtraSlot(Token token) {
        ItemManager.getInstance().AddItem(token);
        extraSlot.AddItemActor(new ItemActor(token));
        addActor(extraSlot);
        // Placed at x = 3 × 0.9 = 2.7, one gap after the third slot.
        extraSlot.setPosition(3 * (itemBoxSize + borderBetweenItem), 0);
    }

    /**
     * When a boxed item is dropped, AddItemActor clears that slot and the extra actor moves into
     * it, since adding an actor to a group takes it from its old parent. Either way the dropped
     * token is opened and placed in Inspector Moss's room.
     */
    public void removeExtraItemActor(ItemActor removedItemActor) {
        ItemSlot removedItemSlot = (ItemSlot) removedItemActor.getParent();
        // the extra item takes the place of the removed one
        Token removedToken;
        if (extraSlot == removedItemSlot) {
            removedToken = extraSlot.GetItemActor().getToken();
            removeActor(extraSlot);
        } else {
            removedToken = removedItemActor.getToken();
            removedItemSlot.AddItemActor(extraSlot.GetItemActor());
            removeActor(extraSlot);
        }

        removedToken.setOpen(true);
        GameBoard.getInstance().GetInspectorMossRoomActor().SetToken(removedToken);

        //ReassignItems
        ItemManager.getInstance().LoadItems(getCurrentItemsFromSlots());
    }

    private ArrayList<Token> getCurrentItemsFromSlots() {
        ArrayList<Token> res = new ArrayList<Token>();
        for (ItemSlot slot : slots) {
            if (slot.GetItemActor() != null)
                res.add(slot.GetItemActor().getToken());
        }
        return res;
    }


    public void removeUsedItemActor(ItemActor currentItemActor) {

        Token removedToken = currentItemActor.getToken();
        ItemManager.getInstance().removeItem(removedToken);

        for (ItemSlot slot : slots) {
            if (slot.GetItemActor() == currentItemActor) {
                slot.RemoveItemActor();
                break;
            }
        }
    }

    public ItemActor getItemActor(int i) {
        return slots.get(i).GetItemActor();
    }
}
