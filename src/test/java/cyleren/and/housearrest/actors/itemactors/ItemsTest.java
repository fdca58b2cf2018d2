/*
 * Plays item handling through taps: items gathered from assistance tokens into the item box, the
 * forced drop when a fourth item arrives, and what using an item does in each phase. gather()
 * places a token in room (2, 2) and grants the reward. actorOf() searches the slots for a token's
 * actor. use() taps that actor and then the tooltip's use button, running 0.1 s so the result
 * settles. Each test begins with Play.newGame() and reads the phase from UserParams.
 */
package cyleren.and.housearrest.actors.itemactors;

import static cyleren.and.housearrest.GameTestSupport.run;
import static cyleren.and.housearrest.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

import cyleren.and.housearrest.Play;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.item.ItemManager;
import cyleren.and.housearrest.model.logic.GameLogic;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.ItemType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.ui.DiceBoxPanel;
import cyleren.and.housearrest.ui.TooltipItem;

public class ItemsTest {

    private static GamePhase phase() {
        return UserParams.getInstance().getCurrentPhase();
    }

    /** Moss (in the centre) reveals an assistance token holding the item. */
    private static Token gather(ItemType type) {
        Token t = new Token(RoomType.Assistance, type);
        Play.room(2, 2).SetToken(t);
        GameLogic.ReceiveRewardAfterRevealToken();
        return t;
    }

    private static ItemActor actorOf(Token t) {
        // Only slots 0 to 2 are searched, so an item in an extra fourth slot is never found; when
        // nothing matches, the error names the token.
        for (int i = 0; i < 3; i++)
            if (ItemBox.getInstance().getItemActor(i) != null && ItemBox.getInstance().getItemActor(i).getToken() == t)
                return ItemBox.getInstance().getItemActor(i);
        throw new AssertionError("no slot holds " + t.getName());
    }

    private static void use(Token t) {
        tap(actorOf(t));
        tap(Play.button(TooltipItem.getInstance(), "use"));
        run(0.1f);
    }

    @Test
    public void aFourthItemAsksToDropOneAndAnItemsUseRunsItsPhase() {
        Play.newGame();
        Token switch2 = gather(ItemType.switch2);
        Token key = gather(ItemType.key);
        Token flashlight = gather(ItemType.flashlight);
        assertEquals(GamePhase.PerformActions, phase());
        // Once a reward is taken the room holds no token, and items fill the slots in the order
        // gathered, so the key sits in slot 1.
        assertNull(Play.room(2, 2).getRoom().getToken());
        assertSame(key, ItemBox.getInstance().getItemActor(1).getToken());

        // A fourth item switches the phase to RemoveExtraItem and is held as a fourth item until
        // one is tapped.
        Token bomb = gather(ItemType.bomb);
        assertEquals(GamePhase.RemoveExtraItem, phase());
        assertEquals(4, ItemManager.getInstance().getItemNumber());
        // Tapping slot 1 drops the key and the bomb takes its exact place: the list becomes
        // switch2, bomb, flashlight rather than shifting left.
        tap(ItemBox.getInstance().getItemActor(1));
        assertEquals(GamePhase.PerformActions, phase());
        assertEquals(Arrays.asList(switch2, bomb, flashlight), ItemManager.getInstance().getItems());
        assertSame(bomb, ItemBox.getInstance().getItemActor(1).getToken());
        assertSame("the dropped item is left in Moss's room", key, Play.room(2, 2).getRoom().getToken());
        assertTrue(key.isOpen());

        // Using switch2 removes it from the list at once and empties slot 0 without moving the
        // other items.
        use(switch2);
        assertEquals(GamePhase.Switch2, phase());
        assertEquals(Arrays.asList(bomb, flashlight), ItemManager.getInstance().getItems());
        assertNull(ItemBox.getInstance().getItemActor(0));
    }

    @Test
    public void luckyBreakAddsOneToTheFirstTappedWhiteDieOnly() {
        Play.newGame();
        Token lucky = gather(ItemType.luckybreak);
        // All eight dice show 2, so any die raised by one reads 3.
        Play.dice(2, 2, 2, 2, 2, 2, 2, 2);
        use(lucky);
        assertEquals(GamePhase.LuckyBreak, phase());
        // Die 0 is tapped twice and then die 1 once, to show the bonus is spent on the first tap:
        // die 0 goes from 2 to 3 and stays there, while die 1 stays at 2.
        tap(Play.diceActor(0));
        tap(Play.diceActor(0));
        tap(Play.diceActor(1));
        assertEquals(3, DiceManager.getInstance().GetDiceByIndex(0).getResult());
        assertEquals(2, DiceManager.getInstance().GetDiceByIndex(1).getResult());
    }

    @Test
    public void droppingTheFourthItemItselfKeepsTheBackpack() {
        Play.newGame();
        Token a = gather(ItemType.key), b = gather(ItemType.bomb), c = gather(ItemType.whistle);
        Token d = gather(ItemType.flashlight);
        // Child 3 of the box is the extra slot holding the fourth item; tapping its actor drops
        // the newcomer itself.
        ItemSlot extra = (ItemSlot) ItemBox.getInstance().getChildren().get(3);
        tap(extra.GetItemActor());
        assertEquals(GamePhase.PerformActions, phase());
        assertEquals(Arrays.asList(a, b, c), ItemManager.getInstance().getItems());
        // The extra slot is removed from the box, checked by identity, and the dropped token is
        // left in room (2, 2).
        assertFalse(ItemBox.getInstance().getChildren().contains(extra, true));
        assertSame(d, Play.room(2, 2).getRoom().getToken());
    }

    @Test
    public void whatUsingAnItemDoesDependsOnTheItemAndThePhase() {
        Play.newGame();
        Token key = gather(ItemType.key);
        Token noTime = gather(ItemType.notimetolose);
        Token passage = gather(ItemType.secretpassageway);

        // The key offers no use button; the tooltip is hidden and time is run so the next tap
        // starts with the tooltip closed.
        tap(actorOf(key));
        assertNull("a key is not used by hand", Play.button(TooltipItem.getInstance(), "use"));
        TooltipItem.getInstance().Hide();
        run(0.1f);

        use(noTime);
        assertEquals(GamePhase.PerformActions, phase());
        assertTrue(UserParams.getInstance().isNoTimeToLoseEffect());
        assertFalse(ItemManager.getInstance().getItems().contains(noTime));
        int time = UserParams.getInstance().getTimeCounter();
        // The last die, whose face the dice test counts as the turn's time, shows 5, so ending the
        // turn would normally cost time; under the effect the counter must stay the same and the
        // flag must clear.
        Play.dice(1, 1, 1, 1, 1, 1, 1, 5);
        tap(Play.panelButton("endturn"));
        assertEquals("no time passes this turn", time, UserParams.getInstance().getTimeCounter());
        assertFalse(UserParams.getInstance().isNoTimeToLoseEffect());

        // One second lets the ended turn reach RollDice, where no use button is offered; Skip on
        // the dice panel then moves on to the action phase, where the passage can be used.
        run(1f);
        assertEquals(GamePhase.RollDice, phase());
        tap(actorOf(passage));
        assertNull("items are used in the action phase only", Play.button(TooltipItem.getInstance(), "use"));
        TooltipItem.getInstance().Hide();
        tap(Play.button(DiceBoxPanel.getInstance(), "Skip"));
        use(passage);
        assertEquals(GamePhase.PlaceSecretPassage, phase());
        assertTrue("the passage stays until it is placed", ItemManager.getInstance().getItems().contains(passage));
    }
}
