/*
 * Runs the game's built-in scripted test from the main menu and checks where it ends. The screen
 * has switched to the game, two named tiles sit at fixed board coordinates, the bomb is in the
 * backpack and the phase is Win. It then finds the win dialog among the HUD stage actors. It reads
 * the dialog's label rows and checks that the game's score object heads the hi-score list.
 */
package cyleren.and.housearrest.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.BeforeClass;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.Screen.GameScreen;
import cyleren.and.housearrest.Screen.MainScreen;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.hiscores.ScoreData;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.item.ItemManager;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.token.ItemType;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.ui.dialog.MyDialog;

/**
 * The main menu's hidden test button runs Test.MainTest(): the scripted test layout, then the win.
 */
public class TestMainTest {

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    /**
     * The annotation is written in full because Test in this package names the class whose static
     * MainTest() is run below.
     */
    @org.junit.Test
    public void mainTestBuildsTheTestLayoutAndEndsInTheWinDialog() {
        // Precondition: after start() the main menu is the current screen, and the script must
        // begin there.
        assertTrue(GameTestSupport.game.getScreen() instanceof MainScreen);
        Test.MainTest();

        assertTrue(GameTestSupport.game.getScreen() instanceof GameScreen);
        // CardsMap is keyed by tile name. assertSame requires the very Room objects from the map
        // to sit at these coordinates, not equal copies.
        assertSame(RoomManager.getInstance().CardsMap.get("tile14"), GameBoard.getInstance().getRoomByCoord(2, 4).getRoom());
        assertSame(RoomManager.getInstance().CardsMap.get("tile4"), GameBoard.getInstance().getRoomByCoord(1, 3).getRoom());
        assertTrue(ItemManager.getInstance().ItemInBackpackByType(ItemType.bomb));
        assertEquals(GamePhase.Win, UserParams.getInstance().getCurrentPhase());

        MyDialog dialog = null;
        // If more than one dialog is open, the loop keeps the last one it finds.
        for (Actor a : twod.HUDstage.getActors())
            if (a instanceof MyDialog)
                dialog = (MyDialog) a;
        assertNotNull(dialog);
        // Rows are read by position: row 0 holds the congratulations label and row 2 the score
        // line. Row 1 is not checked, and a change in row order breaks these casts.
        Actor[] rows = dialog.getContentTable().getChildren().toArray();
        assertEquals(GetText.getString("congratulations"), ((Label) rows[0]).getText().toString());
        int score = UserParams.getInstance().getGameScore().GetScore();
        assertTrue(score > 0);
        assertEquals(GetText.getString("youscore") + ": " + score, ((Label) rows[2]).getText().toString());
        assertSame(UserParams.getInstance().getGameScore(), ScoreData.ScoresList.get(0));
    }
}
