package cyleren.and.housearrest.model.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.housearrest;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomManager;

/**
 * Which opened rooms offer a way off the board, when the exit is made at once and when the player
 * has to choose, and which walls the exit-wall screen offers.
 */
public class ExitWayLogicTest {

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
        housearrest.getInstance().CreateObjectsForNewGame();
    }

    @Test
    public void bordersWithPassagesAreExitWaysUntilAnExitIsMade() {
        RoomManager rm = RoomManager.getInstance();
        rm.ClearCurrentOpenedRoomCoords();

        // An inner room, and a left-border room whose left side is closed: no way, nothing asked.
        open(1, 1, 0, 1, 1, 1, 1);
        open(0, 2, 0, 1, 1, 0, 1);
        assertFalse(ExitWayLogic.NeedToMakeExitWay());
        assertTrue(ExitWayLogic.roomWays.isEmpty());
        assertTrue(rm.getOpenedRoomCoords().isEmpty());
        assertFalse(rm.ExitPassageComplete());

        // Corner (4,0): right and down; (2,4): only its top side leads off the board; (0,1) has its
        // one passage turned from the right to the left by a 180 degree rotation.
        Room corner = open(4, 0, 0, 2, 2, 0, 0);
        Room top = open(2, 4, 0, 1, 1, 1, 1);
        open(0, 1, 180, 1, 0, 0, 0);
        assertTrue(ExitWayLogic.NeedToMakeExitWay());
        assertEquals(4, ExitWayLogic.roomWays.size());
        assertEquals(3, rm.getOpenedRoomCoords().size());
        assertFalse(ExitWayLogic.RoomHaveOnlyOneExit(actor(4, 0)));
        assertTrue(ExitWayLogic.RoomHaveOnlyOneExit(actor(2, 4)));
        assertTrue(ExitWayLogic.RoomHaveOnlyOneExit(actor(0, 1)));
        assertFalse(ExitWayLogic.RoomHaveOnlyOneExit(actor(1, 1)));
        assertTrue(ExitWayLogic.ThisIsExitWay(corner, 0));
        assertTrue(ExitWayLogic.ThisIsExitWay(corner, 1));
        assertFalse(ExitWayLogic.ThisIsExitWay(corner, 2)); // closed side
        assertFalse(ExitWayLogic.ThisIsExitWay(top, 1)); // open side facing the board
        assertTrue(ExitWayLogic.ThisIsExitWay(top, 3));

        // Confirming a room with one way makes it; a room without ways is left alone.
        ExitWayLogic.makeExitInRoom(actor(1, 1));
        assertEquals(-1, actor(1, 1).getRoom().getExitpassage());
        ExitWayLogic.makeExitInRoom(actor(2, 4));
        assertEquals(3, top.getExitpassage());
        assertTrue(top.isCarRoom());
        assertTrue(rm.getOpenedRoomCoords().isEmpty());

        // With an exit on the board, newly opened border rooms offer nothing.
        Room left = open(0, 3, 0, 0, 0, 2, 0);
        assertFalse(ExitWayLogic.NeedToMakeExitWay());
        assertTrue(ExitWayLogic.roomWays.isEmpty());
        assertTrue(rm.getOpenedRoomCoords().isEmpty());
        assertEquals(-1, left.getExitpassage());

        // Without it, a single way is made at once.
        top.setExitpassage(-1);
        open(0, 3, 0, 0, 0, 2, 0);
        assertFalse(ExitWayLogic.NeedToMakeExitWay());
        assertEquals(2, left.getExitpassage());
        assertTrue(rm.getOpenedRoomCoords().isEmpty());
    }

    private static RoomActor actor(int x, int y) {
        return GameBoard.getInstance().getRoomByCoord(x, y);
    }

    /** Opens the room at (x,y) with the given rotation and passages right, down, left, up. */
    private static Room open(int x, int y, float rotation, int... passages) {
        Room r = actor(x, y).getRoom();
        r.setPassages(passages);
        r.setRotation(rotation);
        r.setExitpassage(-1);
        actor(x, y).SetOpen(true);
        return r;
    }
}
