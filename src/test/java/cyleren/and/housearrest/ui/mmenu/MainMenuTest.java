/*
 * Checks the radial main menu through the GameTestSupport harness, sharing the one game started in
 * the class setup. The menu begins on the MainScreen as the first HUD actor with the game entry
 * current. Tapping the help button and running one second makes help current and attaches its
 * table to the menu. Pressing BACK on the credits screen returns to the main menu screen.
 */
package cyleren.and.housearrest.ui.mmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.BeforeClass;
import org.junit.Test;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.Screen.MainScreen;
import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.ScreenManager.eScreen;
import cyleren.and.housearrest.ScreenManager.twod;

public class MainMenuTest {

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    @Test
    public void sideIconComesToTheCentreAndShowsItsTable() {
        assertTrue(GameTestSupport.game.getScreen() instanceof MainScreen);
        RadialMainMenu menu = RadialMainMenu.getInstance();
        assertSame(menu, twod.HUDstage.getActors().get(0));
        assertEquals("game", menu.getCurrentKey());

        GameTestSupport.tap(menu.helpStructure.getButton());
        GameTestSupport.run(1f);

        assertEquals("help", menu.getCurrentKey());
        assertSame(menu.helpStructure.getTable(), menu.currentTable);
        assertSame(menu, menu.currentTable.getParent());
    }

    @Test
    public void backKeyReturnsToTheMainMenu() {
        // The credits screen is shown directly, so the BACK key is the only way back that gets
        // tested.
        ScreenManager.getInstance().show(eScreen.CREDITS);
        GameTestSupport.key(Input.Keys.BACK);
        assertSame(ScreenManager.getInstance().GetScreen(eScreen.MAIN_MENU), GameTestSupport.game.getScreen());
    }
}
