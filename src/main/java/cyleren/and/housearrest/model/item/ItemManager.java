/*
 * Keeps the player's item tokens in one list owned by a lazily created, replaceable singleton;
 * callers get the live list, not a copy.
 */
package cyleren.and.housearrest.model.item;

import java.util.ArrayList;
import java.util.Arrays;

import cyleren.and.housearrest.model.token.ItemType;
import cyleren.and.housearrest.model.token.Token;

public class ItemManager {

    public final int MaxItemNumber = 3;

    private static ItemManager instance;

    /**
     * Static list of six item types, shared by all callers and open to change.
     */
    public static ArrayList<ItemType> usableItem = new ArrayList<ItemType>(
            Arrays.asList(ItemType.bomb,
                    ItemType.luckybreak,
                    ItemType.notimetolose,
                    ItemType.switch2,
                    ItemType.whistle,
                    ItemType.secretpassageway));

    private ArrayList<Token> items;

    private ItemManager() {
        items = new ArrayList<Token>();
    }

    public static ItemManager getInstance() {
        if (instance == null) {
            instance = new ItemManager();
        }
        return instance;

    }

    /**
     * Null entries are skipped rather than dereferenced.
     */
    public boolean ItemInBackpackByType(ItemType itype) {
        for (Token item : items) {
            if (item != null) {
                if (item.getItemtype() == itype) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getItemNumber() {
        return items.size();
    }

    public ArrayList<Token> getItems() {
        return items;
    }

    /**
     * An index at or past the end returns null instead of throwing.
     */
    public Token GetItemByIndex(int i) {
        return items.size() > i ? items.get(i) : null;
    }

    public void AddItem(Token item) {
        items.add(item);
    }

    /**
     * Copies the references, so later changes to the given list do not affect the backpack.
     */
    public void LoadItems(ArrayList<Token> currentItemsFromSlots) {
        items.clear();
        items.addAll(currentItemsFromSlots);
    }

    public static void SetInstance(ItemManager im) {
        instance = im;
    }

    /**
     * Removes only the first equal token, and does nothing if it is absent.
     */
    public void removeItem(Token removedToken) {
        items.remove(removedToken);
    }

    public void PrepareForNewGame() {
        items.clear();
    }

}
