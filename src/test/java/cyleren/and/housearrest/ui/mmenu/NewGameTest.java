/*
 * Starts a new game from the radial menu's game table and checks the board it deals. The deck has
 * 25 distinct rooms laid out on a 5 by 5 grid, and each grid cell's actor wraps the matching room
 * and sits on the game board. Moss stands at the centre cell, both in the model and on screen, and
 * the time counter starts at 45. The game then waits in the RevealAdjancedTile phase with the
 * operating panel shown on the HUD stage.
 */
package cyleren.and.housearrest.ui.mmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.HashSet;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.ConstantListeners;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.MossActor;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.observer.GamePhase;

public class NewGameTest {

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    @Test
    public void newGameDealsTheBoardAndAsksToRevealTheRoomsAroundMoss() {
        RadialMainMenu menu = RadialMainMenu.getInstance();
        assertEquals("game", menu.getCurrentKey());
        GameTestSupport.run(1f);
        // The first cell of the game table is taken as the new-game entry.
        Actor newGame = menu.gameStructure.getTable().getCells().get(0).getActor();

        GameTestSupport.tap(newGame);

        assertSame(ScreenManager.getGameScreen(), GameTestSupport.game.getScreen());
        RoomManager rm = RoomManager.getInstance();
        assertEquals(25, rm.getCurrentDeck().size());
        // A set keeps one copy of each room object, so a size of 25 shows no room is dealt twice.
        assertEquals(25, new HashSet<Object>(rm.getCurrentDeck()).size());
        for (int x = 0; x < 5; x++)
            for (int y = 0; y < 5; y++) {
                RoomActor ra = GameBoard.getInstance().getRoomByCoord(x, y);
                assertSame(rm.getRoomByGridCoordinate(x, y), ra.getRoom());
                assertSame(GameBoard.getInstance(), ra.getParent());
            }
        // The centre cell (2, 2) always holds the card stored under tile25.
        assertSame(rm.CardsMap.get("tile25"), rm.getRoomByGridCoordinate(2, 2));
        assertEquals(2, InspectorMoss.getInstance().getGridX());
        assertEquals(2, InspectorMoss.getInstance().getGridY());
        RoomActor centre = GameBoard.getInstance().getRoomByCoord(2, 2);
        // The Moss actor is offset from the centre room's corner by borderMoss on both axes,
        // compared within 1e-4 because positions are floats.
        assertEquals(centre.getX() + MossActor.borderMoss, MossActor.getInstance().getX(), 1e-4);
        assertEquals(centre.getY() + MossActor.borderMoss, MossActor.getInstance().getY(), 1e-4);
        assertEquals(45, UserParams.getInstance().getTimeCounter());

        assertEquals(GamePhase.RevealAdjancedTile, UserParams.getInstance().getCurrentPhase());
        // Each room linked to Moss on one side is already opened and carries the rotate listener,
        // so it can be turned by tapping before the reveal is confirmed.
        assertFalse(GameBoard.getInstance().GetOneSideConnectedAdjancedRoomsToInspectorMoss().isEmpty());
        for (RoomActor ra : GameBoard.getInstance().GetOneSideConnectedAdjancedRoomsToInspectorMoss()) {
            assertTrue(ra.getRoom().isOpened());
            assertTrue(ra.getListeners().contains(ConstantListeners.RotateRoomActorListener, true));
        }
        // The panel must be on the HUD stage and visible so that its Confirm button can be tapped
        // to end the reveal step.
        assertSame(twod.HUDstage, GameActors.operatingPanel.getStage());
        assertTrue(GameActors.operatingPanel.isVisible());
    }
}
