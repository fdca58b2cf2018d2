/*
 * Carries out the item chosen in the tooltip. ItemActor's tooltip listener stores the touched
 * actor as the current item, and ItemUseListener branches on its item type, so the current item
 * must be set before the listener fires. Whistle, switch2, bomb and notimetolose remove the item
 * from ItemBox and clear the current item; secretpassageway and luckybreak only change phase and
 * leave the item in place. Unmatched types do nothing here; informant acts passively through
 * InformantCanPeek.
 */
package cyleren.and.housearrest.actors.itemactors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.actors.TokenActor;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.item.ItemManager;
import cyleren.and.housearrest.model.token.ItemType;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.observer.GamePhaseObserver;
import cyleren.and.housearrest.observer.TutorialObserver;
import cyleren.and.housearrest.ui.TooltipItem;

public class UseItem {
    private static ItemActor currentItemActor;


    public static InputListener ItemUseListener = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (currentItemActor.getToken().getItemtype() == ItemType.notimetolose) {
                NoTimeToLose();
            } else if (currentItemActor.getToken().getItemtype() == ItemType.luckybreak) {
                LuckyBreak();
            } else if (currentItemActor.getToken().getItemtype() == ItemType.bomb) {
                Bomb();
            } else if (currentItemActor.getToken().getItemtype() == ItemType.switch2) {
                Switch2();
            } else if (currentItemActor.getToken().getItemtype() == ItemType.secretpassageway) {
                secretPassageWay();
            } else if (currentItemActor.getToken().getItemtype() == ItemType.whistle) {
                whistle();
            }
            return true;
        }
    };

    private static void whistle() {
        ItemBox.getInstance().removeUsedItemActor(currentItemActor);
        currentItemActor = null;
        GamePhaseObserver.OnNotify(GamePhase.WhistleActivation);
    }

    private static void secretPassageWay() {
        GamePhaseObserver.OnNotify(GamePhase.PlaceSecretPassage);
    }

    private static void Switch2() {
        ItemBox.getInstance().removeUsedItemActor(currentItemActor);
        currentItemActor = null;
        GamePhaseObserver.OnNotify(GamePhase.Switch2);
    }

    private static void Bomb() {
        ItemBox.getInstance().removeUsedItemActor(currentItemActor);
        currentItemActor = null;
        GamePhaseObserver.OnNotify(GamePhase.ChooseBombedRoom);
    }

    private static void LuckyBreak() {
        // The item stays current, which LuckyBreakUsedThisTurn depends on together with this flag.
        UserParams.getInstance().setLuckyBreakUsed(true);
        GamePhaseObserver.OnNotify(GamePhase.LuckyBreak);
    }

    /**
     * Unlike the other consumed items, this one changes no phase: it sets its effect, brings back
     * the game elements and closes the tooltip itself.
     */
    private static void NoTimeToLose() {
        UserParams.getInstance().setNoTimeToLoseEffect(true);
        ItemBox.getInstance().removeUsedItemActor(currentItemActor);
        currentItemActor = null;

        ScreenManager.getGameScreen().ShowGameElements();
        TooltipItem.getInstance().Hide();
        TutorialObserver.AddActionsOnNotify(23);

    }

    public static ItemActor getCurrentItemActor() {
        return currentItemActor;
    }

    public static void setCurrentItemActor(ItemActor currentItemActor) {
        UseItem.currentItemActor = currentItemActor;
    }

    public static boolean LuckyBreakUsedThisTurn() {
        // True only while the current item is a lucky break and its flag is set; it reads the
        // current item's token, so one must be stored.
        return (UseItem.getCurrentItemActor().getToken().getItemtype() == ItemType.luckybreak) &&
                UserParams.getInstance().isLuckyBreakUsed();
    }

    public static boolean InformantCanPeek(TokenActor tokenActor) {
        // Expects the token actor to sit in a RoomActor; peeking is allowed only in Inspector
        // Moss's room and only with an informant in the backpack.
        RoomActor ra = (RoomActor) tokenActor.getParent();
        return ((ra == GameBoard.getInstance().GetInspectorMossRoomActor())
                && (ItemManager.getInstance().ItemInBackpackByType(ItemType.informant)));
    }
}
