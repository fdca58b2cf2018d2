/*
 * Drives GameLogic's end-of-game rules against the singletons a real game builds, with a fresh
 * game before each test and its suspect rooms collected for the tests to reveal, open or
 * rearrange. One test takes a suspect from not arrestable to arrested, then refills the room to
 * check the whistle case. Another sets the passages and exit on Moss's room to check the car rule
 * and how many sixes it costs, and a third checks which game-over reason comes first.
 * eliminateSuspectsExcept reveals and opens suspect rooms, and assertSixes reads the combination
 * that SetDiceCombinationForMoveToCar leaves in a static field.
 */
package cyleren.and.housearrest.model.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.housearrest;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.NumberOfKind;
import cyleren.and.housearrest.model.item.ItemManager;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.ItemType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.resource.GetText;

/**
 * GameLogic's rules for the end of a game: when an arrest is possible and whom it takes, when
 * Moss may go to the car and how many sixes that costs, and why a game is over.
 */
public class EndGameRulesTest {

    /**
     * Rooms of the current deck whose token is a Suspect, rebuilt before each test; the tests use
     * indexes 0 and 1, hence the check for at least two.
     */
    private List<Room> suspectRooms;

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    @Before
    public void newGame() {
        // Runs before each test because the tests change tokens, rooms, the murderer and the time
        // held by shared singletons.
        housearrest.getInstance().CreateObjectsForNewGame();
        suspectRooms = new ArrayList<Room>();
        for (Room r : RoomManager.getInstance().getCurrentDeck())
            if (r.getToken() != null && r.getToken().getType() == RoomType.Suspect)
                suspectRooms.add(r);
        assertTrue(suspectRooms.size() >= 2);
    }

    @Test
    public void onlyTheLastUnrevealedSuspectCanBeArrestedByTokenOrWhistle() {
        Room room = suspectRooms.get(0);
        Token last = room.getToken();
        // A null token and an Assistance token are refused outright.
        assertFalse(GameLogic.ArrestIsPossible(null));
        assertFalse(GameLogic.ArrestIsPossible(new Token(RoomType.Assistance, ItemType.key)));
        assertFalse(GameLogic.ArrestIsPossible(last)); // others still at large

        // With every other suspect revealed in an opened room and this room closed, the one left
        // is the only live suspect, the case in which an arrest is allowed.
        eliminateSuspectsExcept(room);
        room.setOpened(false);
        assertEquals(1, RoomManager.getInstance().GetLiveSuspects());
        assertTrue(GameLogic.ArrestIsPossible(last));
        last.setRevealed(true); // revealed in a closed room: still live, yet not arrestable
        assertEquals(1, RoomManager.getInstance().GetLiveSuspects());
        assertFalse(GameLogic.ArrestIsPossible(last));
        // Hidden again so the arrest below finds an arrestable suspect.
        last.setRevealed(false);

        // ArrestMurderer acts on the room under Moss, so Moss is placed on the suspect's room; the
        // arrest moves the token out of the room into UserParams and leaves the phase at
        // PerformActions.
        InspectorMoss.getInstance().setGridX(room.getGridX());
        InspectorMoss.getInstance().setGridY(room.getGridY());
        GameLogic.ArrestMurderer();
        assertSame(last, UserParams.getInstance().getMurderer());
        assertNull(room.getToken());
        assertTrue(GameLogic.MurdererArrested());
        assertEquals(GamePhase.PerformActions, UserParams.getInstance().getCurrentPhase());

        // The room's own suspect has an alibi: the whistled suspect is the one arrested.
        Token alibied = suspectRooms.get(1).getToken();
        // The second suspect is hidden, given an alibi and put in the same room as a whistled
        // suspect; the murderer is cleared so the next arrest's choice can be seen.
        alibied.setRevealed(false);
        alibied.setAlibitoken(new Token());
        Token whistled = new Token();
        whistled.setType(RoomType.Suspect);
        room.setToken(alibied);
        room.setWhistleToken(whistled);
        UserParams.getInstance().setMurderer(null);
        GameLogic.ArrestMurderer();
        assertSame(whistled, UserParams.getInstance().getMurderer());
        assertNull(room.getWhistleToken());
        assertSame(alibied, room.getToken());
    }

    @Test
    public void theCarNeedsTheArrestInTheExitRoomAndSixesByItsPassage() {
        // Passages are right, down, left, up at rotation 0, so exit 0 is a wide (2) side and exit
        // 1 a narrow (1) one; an exit passage of -1 means the room has no exit.
        Room mossRoom = GameBoard.getInstance().GetInspectorMossRoomActor().getRoom();
        mossRoom.setPassages(new int[] {2, 1, 2, 2});
        mossRoom.setRotation(0);
        mossRoom.setExitpassage(-1);
        assertFalse(GameLogic.ArrestedCanGoToCar());
        mossRoom.setExitpassage(0);
        assertFalse(GameLogic.ArrestedCanGoToCar()); // nobody arrested yet
        UserParams.getInstance().setMurderer(suspectRooms.get(0).getToken());
        assertTrue(GameLogic.ArrestedCanGoToCar());
        mossRoom.setExitpassage(-1);
        assertFalse(GameLogic.ArrestedCanGoToCar()); // arrested, but not in the exit room

        mossRoom.setExitpassage(0);
        // Worked numbers: the wide exit needs two 6s and the narrow one three, and carrying a key
        // brings the narrow exit down to one.
        assertSixes(2);
        mossRoom.setExitpassage(1); // a narrow (1) exit passage costs one more six
        assertSixes(3);
        ItemManager.getInstance().AddItem(new Token(RoomType.Assistance, ItemType.key));
        assertSixes(1);
    }

    @Test
    public void gameOverReasonPutsTimeBeforeSuspects() {
        // A fresh game has no reason, only an empty string.
        assertEquals("", GameLogic.GetGameOverString());
        eliminateSuspectsExcept(null);
        assertEquals(GetText.getString("allsuspectseliminated"), GameLogic.GetGameOverString());
        // Time at zero outranks all suspects being eliminated.
        UserParams.getInstance().setTimeCounter(0);
        assertEquals(GetText.getString("runoutoftime"), GameLogic.GetGameOverString());
    }

    /**
     * Passing null keeps no room, so every suspect is revealed.
     */
    private void eliminateSuspectsExcept(Room kept) {
        for (Room r : suspectRooms)
            if (r != kept) {
                r.getToken().setRevealed(true);
                r.setOpened(true);
            }
    }

    /**
     * Builds the move-to-car combination, checks that it asks for at least the given number of
     * dice showing 6, and checks that its description has no error text.
     */
    private static void assertSixes(int sixes) {
        GameLogic.SetDiceCombinationForMoveToCar();
        NumberOfKind combination = (NumberOfKind) GameLogic.currentDiceCombination;
        assertEquals(6, combination.GetValue());
        assertEquals(sixes, combination.GetMinNumberOfDice());
        assertFalse(GameLogic.GetStringForCurrentTokenCombination().contains("error"));
    }
}
