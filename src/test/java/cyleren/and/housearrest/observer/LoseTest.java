/*
 * Ends a game in both ways GameLogic counts as a loss by pressing the end-turn button as a player
 * does, and checks the game-over dialog's title and reason. The first game passes more time than
 * is left, then presses the dialog's main-menu button to check the screen change. The second game
 * reveals every suspect in an opened room, leaving no one to arrest.
 */
package cyleren.and.housearrest.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.BeforeClass;
import org.junit.Test;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.ScreenManager.eScreen;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.housearrest;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.ui.dialog.MyDialog;

/**
 * The game-over dialog when time runs out at the end of a turn, and when every suspect is
 * eliminated without an arrest.
 */
public class LoseTest {

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    @Test
    public void runningOutOfTimeOrSuspectsEndsInTheGameOverDialog() {
        housearrest.getInstance().CreateObjectsForNewGame();
        GamePhaseObserver.OnNotify(GamePhase.PerformActions);
        // With 2 units left and 3 to pass, the counter is expected to end at 0 rather than -1.
        UserParams.getInstance().setTimeCounter(2);
        DiceManager.getInstance().GetDiceByIndex(7).setResult(3); // the red die: 3 time units

        GameTestSupport.tap(WinTest.button(GameActors.operatingPanel, GetText.getString("endturn")));
        assertEquals(GamePhase.Lose, UserParams.getInstance().getCurrentPhase());
        assertEquals(0, UserParams.getInstance().getTimeCounter());
        MyDialog dialog = gameOverDialog(GetText.getString("runoutoftime"));
        GameTestSupport.run(0.5f);
        GameTestSupport.tap(WinTest.button(dialog, GetText.getString("mainmenu")));
        assertSame(ScreenManager.getInstance().GetScreen(eScreen.MAIN_MENU), GameTestSupport.game.getScreen());

        // A second game in the same JVM, with all suspects revealed and their rooms opened.
        housearrest.getInstance().CreateObjectsForNewGame();
        GamePhaseObserver.OnNotify(GamePhase.PerformActions);
        for (Room r : RoomManager.getInstance().getCurrentDeck())
            if (r.getToken() != null && r.getToken().getType() == RoomType.Suspect) {
                r.getToken().setRevealed(true);
                r.setOpened(true);
            }
        GameTestSupport.tap(WinTest.button(GameActors.operatingPanel, GetText.getString("endturn")));
        assertEquals(GamePhase.Lose, UserParams.getInstance().getCurrentPhase());
        gameOverDialog(GetText.getString("allsuspectseliminated"));
    }

    /**
     * Takes the last MyDialog among the HUD stage's actors and checks that its first label is the
     * game-over title and its second the given reason.
     */
    private static MyDialog gameOverDialog(String reason) {
        MyDialog dialog = null;
        for (Actor a : twod.HUDstage.getActors())
            if (a instanceof MyDialog)
                dialog = (MyDialog) a;
        assertNotNull(dialog);
        Actor[] labels = dialog.getContentTable().getChildren().toArray();
        assertEquals(GetText.getString("gameover"), ((Label) labels[0]).getText().toString());
        assertEquals(reason, ((Label) labels[1]).getText().toString());
        return dialog;
    }
}
