/*
 * Runs Resume game twice. With no save, it starts a new game in the first reveal phase with Moss
 * at (2,2). After the singletons are reset and the game is created again, it must rebuild the same
 * board text that ScreenQuery.board() gave before. Between the two runs it checks that reaching
 * the RollDice phase also wrote that phase into the saved userparams JSON.
 */
package cyleren.and.housearrest.tools.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;

import org.junit.BeforeClass;
import org.junit.Test;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.ScreenQuery;
import cyleren.and.housearrest.Screen.GameScreen;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.item.ItemManager;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.observer.GamePhase;
import cyleren.and.housearrest.resource.Assets;
import cyleren.and.housearrest.resource.GetText;

/**
 * The game saves itself at each phase, and Resume game brings the board and phase back;
 * with no save it starts a new game.
 */
public class ResumeGameTest {

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    @Test
    public void resumeStartsANewGameWithoutASaveAndLaterRestoresTheSavedBoardAndPhase() throws Exception {
        // An empty stored value is the precondition for the new-game branch. A save left behind by
        // another test would be loaded instead.
        assertEquals("", Assets.prefsShortName.getString("userparams"));
        ScreenQuery.menu("game", "ResumeGame");
        assertTrue(GameTestSupport.game.getScreen() instanceof GameScreen);
        assertEquals(GamePhase.RevealAdjancedTile, UserParams.getInstance().getCurrentPhase());
        assertEquals(2, InspectorMoss.getInstance().getGridX());
        assertEquals(2, InspectorMoss.getInstance().getGridY());

        GameTestSupport.tap(ScreenQuery.buttons(twod.HUDstage.getRoot(), GetText.getString("Confirm")).get(0));
        GameTestSupport.run(2f);
        assertEquals(GamePhase.RollDice, UserParams.getInstance().getCurrentPhase()); // the first roll has ended
        // Decoding the stored preference shows the phase was saved, not only held in memory.
        assertEquals(GamePhase.RollDice, Assets.json.fromJson(UserParams.class, Assets.prefsShortName.getString("userparams")).getCurrentPhase());
        String saved = ScreenQuery.board();
        GameTestSupport.key(Input.Keys.BACK);

        // A restart: the model is what a new process has, then the game starts again.
        UserParams.SetInstance(null);
        InspectorMoss.SetInstance(null);
        ItemManager.SetInstance(null);
        // RoomManager is built from an empty JSON object rather than set to null. This gives the
        // default instance that deserialisation produces.
        RoomManager.SetInstance(Assets.json.fromJson(RoomManager.class, "{}"));
        GameTestSupport.game.create();
        // A null phase shows that the reset took effect before Resume reads the save.
        assertNull(UserParams.getInstance().getCurrentPhase());

        ScreenQuery.menu("game", "ResumeGame");
        GameTestSupport.run(2f);
        assertTrue(GameTestSupport.game.getScreen() instanceof GameScreen);
        // The snapshot string must match the one taken before the reset exactly.
        assertEquals(saved, ScreenQuery.board());
    }
}
