/*
 * Exercises the save slots through the UI and directly. The first test plays to a board and opens
 * the save window through GameScreen's private saveBtn. It types a name and saves into a slot,
 * then starts a fresh game and loads that slot back from the main menu, comparing board snapshots.
 * The second test clears the stored list key and checks the five default slots. It also checks
 * that a user name survives a reload only for the slot actually saved. Both tests use the same
 * save preferences, so the second test's reset also discards what the first one stored.
 */
package cyleren.and.housearrest.tools.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.ScreenQuery;
import cyleren.and.housearrest.Screen.GameScreen;
import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.resource.GetText;

/**
 * The game's save button saves to a slot under the name typed for it, and the main
 * menu's Load brings that slot's board and phase back. Also Save's slots: five empty ones at first, named on first save.
 */
public class SaveSlotsTest {

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    /**
     * Returns the first Window on the HUD stage, or null when none is open. The tests use null to
     * tell that a window has closed.
     */
    private static Window window() {
        List<Window> open = ScreenQuery.all(twod.HUDstage.getRoot(), Window.class);
        return open.isEmpty() ? null : open.get(0);
    }

    /** The slot's name, shown left of its load button. */
    private static String nameBeside(TextButton load) {
        // The label must be the sibling just before the button, picked by the button's z-index
        // minus one. Another actor placed between them would break the Label cast or return the
        // wrong text.
        return ((Label) load.getParent().getChildren().get(load.getZIndex() - 1)).getText().toString();
    }

    @Test
    public void aGameSavedToASlotIsLoadedBackFromTheMainMenu() throws Exception {
        ScreenQuery.menu("game", "NewGame");
        GameTestSupport.tap(ScreenQuery.buttons(twod.HUDstage.getRoot(), GetText.getString("Confirm")).get(0));
        GameTestSupport.run(2f);
        String saved = ScreenQuery.board();

        // saveBtn is private, so reflection reaches it. The assertSame then checks that the button
        // sits on the game stage and not on the HUD stage.
        Field field = GameScreen.class.getDeclaredField("saveBtn");
        field.setAccessible(true);
        Actor saveButton = (Actor) field.get(ScreenManager.getGameScreen());
        assertSame(twod.stage, saveButton.getStage());
        GameTestSupport.tap(saveButton);
        List<TextButton> slots = ScreenQuery.buttons(window(), GetText.getString("Save"));
        assertEquals(5, slots.size());
        // The name goes into the second TextField of the window. selectAll makes the typed text
        // replace what the field held.
        TextField nameField = ScreenQuery.all(window(), TextField.class).get(1);
        GameTestSupport.tap(nameField);
        nameField.selectAll();
        // Characters are sent straight to the current input processor, as real typing would
        // deliver them.
        for (char c : "alpha".toCharArray())
            Gdx.input.getInputProcessor().keyTyped(c);
        // The save button at index 1 writes the slot named save1, as the name lookup below
        // confirms.
        GameTestSupport.tap(slots.get(1));
        assertNull(window());
        Save.SetSavedList(); // read back from the preferences, as after a restart
        SaveObject slot = Save.GetSavedObjectByName("save1");
        assertFalse(slot.isEmpty());
        assertEquals("alpha", slot.getUserName());

        GameTestSupport.key(Input.Keys.BACK);
        // A new game resets the phase to RevealAdjancedTile, so a successful load has to replace
        // this state.
        ScreenQuery.menu("game", "NewGame");
        assertEquals(GamePhase.RevealAdjancedTile, UserParams.getInstance().getCurrentPhase());
        GameTestSupport.key(Input.Keys.BACK);

        ScreenQuery.menu("game", "load");
        List<TextButton> loads = ScreenQuery.buttons(window(), GetText.getString("load"));
        assertEquals(5, loads.size());
        assertEquals(Save.EMPTY, nameBeside(loads.get(0)));
        assertEquals("alpha", nameBeside(loads.get(1)));
        GameTestSupport.tap(loads.get(0)); // an empty slot loads nothing
        assertNotNull(window());
        // The phase is unchanged, so the empty slot did not start a load.
        assertEquals(GamePhase.RevealAdjancedTile, UserParams.getInstance().getCurrentPhase());

        GameTestSupport.tap(loads.get(1));
        GameTestSupport.run(1f);
        assertNull(window());
        assertTrue(GameTestSupport.game.getScreen() instanceof GameScreen);
        assertEquals(saved, ScreenQuery.board());
    }

    @Test
    public void slotsStartAsFiveEmptyOnesAndKeepANameGivenBeforeSaving() {
        // Removing the stored key makes SetSavedList build the defaults, whatever an earlier test
        // saved.
        Gdx.app.getPreferences("mazzyandhousearrest").remove("saved_hs_list");
        Save.SetSavedList();
        assertEquals(5, Save.getSaveList().size());
        for (int i = 0; i < 5; i++) {
            SaveObject slot = Save.getSaveList().get(i);
            assertEquals("save" + i, slot.getName());
            assertEquals(Save.EMPTY, slot.getUserName());
            assertTrue(slot.isEmpty());
        }
        // Slots are named save0 to save4, so save5 has no slot and the lookup returns null.
        assertNull(Save.GetSavedObjectByName("save5"));

        Save.GetSavedObjectByName("save2").setUserName("evening");
        // save3 gets a name but is never written. After the reload from preferences it reads EMPTY
        // again, while save2 keeps its name because SaveGameToList stored it.
        Save.GetSavedObjectByName("save3").setUserName("typed, never saved");
        Save.SaveGameToList("save2");
        Save.SetSavedList(); // read back from the preferences
        assertEquals("evening", Save.GetSavedObjectByName("save2").getUserName());
        assertFalse(Save.GetSavedObjectByName("save2").isEmpty());
        assertEquals(Save.EMPTY, Save.GetSavedObjectByName("save3").getUserName());
        assertTrue(Save.GetSavedObjectByName("save3").isEmpty());
    }
}
