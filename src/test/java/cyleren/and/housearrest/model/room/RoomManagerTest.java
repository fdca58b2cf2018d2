/*
 * Checks RoomManager's deal: deal() resets the token manager and then deals a new game's rooms,
 * and both tests inspect the resulting deck. One test counts distinct rooms, cells and tokens and
 * locates the central and car rooms; the other dirties every room's flags, deals again and expects
 * them cleared.
 */
package cyleren.and.housearrest.model.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.model.token.ItemType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.model.token.TokenManager;

public class RoomManagerTest {

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    private static RoomManager deal() {
        TokenManager.getInstance().PrepareForNewGame();
        RoomManager.getInstance().PrepareNewGame();
        return RoomManager.getInstance();
    }

    @Test
    public void aDealLaysTwentyFiveRoomsEachStartRoomWithATokenOfItsType() {
        RoomManager rm = deal();
        // Identity sets count distinct objects; a cell key of gridX * 5 + gridY is unique for
        // coordinates 0 to 4, so (2,2) gives 12, and 25 keys mean each cell of the 5 by 5 grid
        // holds one room.
        Set<Room> rooms = Collections.newSetFromMap(new IdentityHashMap<Room, Boolean>());
        Set<Token> tokens = Collections.newSetFromMap(new IdentityHashMap<Token, Boolean>());
        Set<Integer> cells = new java.util.HashSet<Integer>();
        for (Room r : rm.getCurrentDeck()) {
            rooms.add(r);
            cells.add(r.getGridX() * 5 + r.getGridY());
            // The central room skips the token check, so 24 tokens are expected.
            if (r == rm.CentralRoom)
                continue;
            assertNotNull(r.getsTexture(), r.getToken());
            assertEquals(r.getsTexture(), r.getType(), r.getToken().getType());
            tokens.add(r.getToken());
        }
        assertEquals(25, rooms.size());
        assertEquals(25, cells.size());
        assertEquals(24, tokens.size());
        // tile25 is the central room at (2,2), and tile26 is the car room, which stays out of the
        // deck.
        assertSame(rm.CardsMap.get("tile25"), rm.getRoomByGridCoordinate(2, 2));
        assertSame(rm.CentralRoom, rm.getRoomByGridCoordinate(2, 2));
        assertSame(rm.CardsMap.get("tile26"), rm.CarRoom);
        assertFalse(rooms.contains(rm.CarRoom));
    }

    @Test
    public void everyDealStartsFromCleanRooms() {
        RoomManager rm = deal();
        // One shared token goes on every room and each room's own token becomes its whistle token,
        // so any stale value shows after the second deal.
        Token left = new Token(RoomType.Assistance, ItemType.secretpassageway);
        for (Room r : rm.getCurrentDeck()) {
            if (r != rm.CentralRoom)
                r.setOpened(true);
            r.setBombpassage(1);
            r.setExitpassage(3);
            r.setWhistleToken(r.getToken());
            r.setSecretpassageToken(left);
        }
        rm = deal();
        for (Room r : rm.getCurrentDeck()) {
            String name = r.getsTexture();
            // The central room is neither opened before the deal nor checked after it.
            if (r != rm.CentralRoom)
                assertFalse(name, r.isOpened());
            assertEquals(name, -1, r.getBombpassage());
            assertEquals(name, -1, r.getExitpassage());
            assertNull(name, r.getWhistleToken());
            assertNull(name, r.getSecretpassageToken());
        }
        // With every exit passage cleared, no exit counts as complete.
        assertFalse(rm.ExitPassageComplete());
    }
}
