/*
 * Tests GameLogic's movement rules on one board shared by all tests: a new game with every room
 * open and Moss at (2,2), set up once. Each test rewrites the passages, rotation, dice and secret
 * costs of the rooms it uses through room() and Play, pins the eight dice with Play.dice and sets
 * the carried item with carry(), so every test sets what it relies on. The cases cover the dice
 * cost of a door, the ordinary path to a neighbour, the hidden path and its time cost, the choice
 * dialog when both reach one room, and what a revealed arrow reveals.
 */
package cyleren.and.housearrest.model.logic;

import static cyleren.and.housearrest.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import cyleren.and.housearrest.Play;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.model.Path;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.item.ItemManager;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.ItemType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.observer.GamePhaseObserver;
import cyleren.and.housearrest.ui.dialog.DialogChooseKindOfPath;

public class GameLogicTest {

    @BeforeClass
    public static void board() {
        // Runs once for the class, so each test meets whatever the previous one left in the rooms
        // it touches.
        Play.newGame();
        GameBoard.getInstance().openAllRooms();
        Play.moveMoss(2, 2);
    }

    /**
     * Sets the passages in the order right, down, left, up and clears the rotation and any blown
     * wall, so the room's doors are only what the test passes; returns the model room for further
     * settings.
     */
    private static Room room(int x, int y, int... passages) {
        Room r = Play.room(x, y).getRoom();
        r.setPassages(passages);
        r.setRotation(0);
        r.setBombpassage(-1);
        return r;
    }

    /**
     * Resets the items as for a new game, then adds one Assistance token of the given type; null
     * leaves Moss carrying nothing.
     */
    private static void carry(ItemType type) {
        ItemManager.getInstance().PrepareForNewGame();
        if (type != null)
            ItemManager.getInstance().AddItem(new Token(RoomType.Assistance, type));
    }

    @Test
    public void aDoorOfOneCostsAnExtraDieUnlessMossHasTheKey() {
        carry(null);
        // Worked costs: one die for two wide doors and one more for each narrow door, so narrow on
        // both sides costs three; the key brings even that case down to one.
        assertEquals(1, GameLogic.GetTravelDiceCost(2, 2));
        assertEquals(2, GameLogic.GetTravelDiceCost(1, 2));
        assertEquals(2, GameLogic.GetTravelDiceCost(2, 1));
        assertEquals(3, GameLogic.GetTravelDiceCost(1, 1));
        carry(ItemType.key);
        assertEquals(1, GameLogic.GetTravelDiceCost(1, 1));
    }

    @Test
    public void aMoveNeedsFacingDoorsOnNeighbouringRoomsAndDiceToPay() {
        carry(null);
        // Moss's right door is narrow (1) and the east room is wide on every side, so the move
        // costs two dice that must match the east room's die value 3.
        room(2, 2, 1, 2, 2, 2);
        Room east = room(3, 2, 2, 2, 2, 2);
        east.setDice(3);
        RoomActor target = Play.room(3, 2);
        int d = 3, other = 5;

        Play.dice(d, d, other, other, other, other, other, other);
        Path p = GameLogic.GetPathToLocation(target);
        assertTrue(p.isCanGo());
        assertEquals(2, p.getDiceCost());
        assertEquals(d, p.getDestinationDice());
        Play.dice(d, 6, other, other, other, other, other, other);
        assertTrue("a six pays as any face", GameLogic.GetPathToLocation(target).isCanGo());
        Play.dice(d, other, other, other, other, other, other, other);
        assertFalse("one matching die is short", GameLogic.GetPathToLocation(target).isCanGo());
        // Only indexes 6 and 7 show the value; marking the first six dice used checks that
        // matching dice are found among the free ones at the end of the row.
        Play.dice(other, other, other, other, other, other, d, d);
        for (int i = 0; i < 6; i++)
            DiceManager.getInstance().GetDiceByIndex(i).setUsed(true);
        assertTrue("the last two free dice pay", GameLogic.GetPathToLocation(target).isCanGo());

        // Eight matching dice rule the dice out as the cause of each refusal below; only the doors
        // change.
        Play.dice(d, d, d, d, d, d, d, d);
        // The east room's left side, the one facing Moss, is closed (0).
        room(3, 2, 2, 2, 0, 2);
        assertFalse("no door on the far side", GameLogic.GetPathToLocation(target).isCanGo());
        east.setBombpassage(2);
        assertTrue("a blown wall opens", GameLogic.GetPathToLocation(target).isCanGo());
        // Only an up door is left, and the assertion shows that a 90 degree turn brings it round
        // to face Moss.
        room(3, 2, 0, 0, 0, 2).setRotation(90);
        assertTrue("a quarter turn brings the door round", GameLogic.GetPathToLocation(target).isCanGo());
        room(2, 2, 0, 2, 2, 2);
        assertFalse("no door on Moss's side", GameLogic.GetPathToLocation(target).isCanGo());
        // Every room involved is wide on all sides, so the three refusals come from position
        // alone.
        room(2, 2, 2, 2, 2, 2);
        room(3, 3, 2, 2, 2, 2);
        room(4, 2, 2, 2, 2, 2);
        assertFalse("diagonal", GameLogic.GetPathToLocation(Play.room(3, 3)).isCanGo());
        assertFalse("two rooms away", GameLogic.GetPathToLocation(Play.room(4, 2)).isCanGo());
        assertFalse("Moss's own room", GameLogic.GetPathToLocation(Play.room(2, 2)).isCanGo());
    }

    @Test
    public void aHiddenPathCostsOneDieAndTheSecretCostsOfBothRoomsInTime() {
        carry(null);
        // Moss's room has a secret cost of 2 and the target corner 3; the single die must show the
        // target's die value 4.
        Play.room(2, 2).getRoom().setSecretDice(2);
        Room far = Play.room(0, 4).getRoom();
        far.setSecretDice(3);
        far.setSecretpassageToken(null);
        far.setDice(4);
        int d = 4, other = 5;

        Play.dice(d, other, other, other, other, other, other, other);
        Path p = GameLogic.GetSecretPathToLocation(Play.room(0, 4));
        assertTrue(p.isCanGo());
        assertTrue(p.isSecretEntry());
        assertEquals(1, p.getDiceCost());
        // Without a placed passage the time cost is the sum of both rooms' secret costs: 2 + 3 =
        // 5.
        assertEquals(5, p.getSecretEntryTimeCost());
        Play.dice(other, other, other, other, other, other, other, other);
        assertFalse(GameLogic.GetSecretPathToLocation(Play.room(0, 4)).isCanGo());
        // With a secretpassageway token placed in the target, only Moss's room cost of 2 remains.
        far.setSecretpassageToken(new Token(RoomType.Assistance, ItemType.secretpassageway));
        assertEquals("a placed passage costs no time", 2,
                GameLogic.GetSecretPathToLocation(Play.room(0, 4)).getSecretEntryTimeCost());
        far.setSecretpassageToken(null);

        // Worked: 20 minus a time cost of 5 leaves 15; with the flashlight carried, the same call
        // leaves 15 unchanged.
        UserParams.getInstance().setTimeCounter(20);
        GameLogic.PassTimeSecretEntry(5);
        assertEquals(15, UserParams.getInstance().getTimeCounter());
        carry(ItemType.flashlight);
        GameLogic.PassTimeSecretEntry(5);
        assertEquals("the flashlight saves the time", 15, UserParams.getInstance().getTimeCounter());
    }

    @Test
    public void aRoomReachedByDoorAndHiddenPathOffersTheChoiceWithOneHeader() {
        carry(null);
        // Both rooms are wide on every side and have secret costs, and every die shows the
        // target's value 3, so the door and the hidden path are both open.
        room(2, 2, 2, 2, 2, 2).setSecretDice(2);
        Room east = room(3, 2, 2, 2, 2, 2);
        east.setSecretDice(3);
        east.setDice(3);
        Play.dice(3, 3, 3, 3, 3, 3, 3, 3);
        // Puts the game in the action phase before the board is tapped.
        GamePhaseObserver.OnNotify(GamePhase.PerformActions);
        DialogChooseKindOfPath dialog = DialogChooseKindOfPath.getInstance();
        // Done twice so the second opening shows the content table still has one cell rather than
        // a header added again; cell 2 of the button table is the cancel button.
        for (int i = 0; i < 2; i++) {
            tap(Play.room(3, 2));
            assertSame(twod.HUDstage, dialog.getStage());
            assertEquals(1, dialog.getContentTable().getCells().size);
            tap(dialog.getButtonTable().getCells().get(2).getActor()); // cancel
        }
    }

    @Test
    public void revealedArrowsRevealTheSuspectsAlongTheirTurnedDirections() {
        // A revealed updown arrow in Moss's room (2,2) at rotation 0; Update is called after each
        // rotation change, before the effect is recomputed.
        Token arrow = Play.putToken("updown", 2, 2);
        arrow.setRevealed(true);
        arrow.setRotation(0);
        Play.room(2, 2).getTokenActor().Update();
        // Targets: straight up and down from (2,2), the diagonal cell (0,4), and (1,2) beside
        // Moss.
        Token up = suspectAt(2, 4), down = suspectAt(2, 0), diagonal = suspectAt(0, 4), side = suspectAt(1, 2);

        GameLogic.ResetArrowEvidenceEffectWithoutAnimation();
        assertTrue(up.isRevealed() && down.isRevealed());
        assertFalse(diagonal.isRevealed() || side.isRevealed());

        // Turned 45 degrees, the arrow's line passes through (0,4) instead, and the reset hides
        // the suspects the earlier direction revealed.
        arrow.setRotation(45);
        Play.room(2, 2).getTokenActor().Update();
        GameLogic.ResetArrowEvidenceEffectWithoutAnimation();
        assertTrue(diagonal.isRevealed());
        assertFalse("earlier eliminations are undone", up.isRevealed() || down.isRevealed());
        assertFalse(side.isRevealed());
    }

    /**
     * Returns a hidden suspect at (x,y); when the cell holds none, a suspect is taken from a room
     * outside Moss's room, the target cells and the other cells on the arrow's lines at both
     * rotations, then moved there.
     */
    private static Token suspectAt(int x, int y) {
        Token t = Play.room(x, y).getRoom().getToken();
        if (t == null || t.getType() != RoomType.Suspect) {
            t = Play.suspectRoomOutside(2, 2, 2, 4, 2, 0, 0, 4, 1, 2, 2, 1, 2, 3, 1, 3, 3, 1, 4, 0).getRoom().getToken();
            Play.putToken(t.getName(), x, y);
        }
        t.setRevealed(false);
        return t;
    }
}
