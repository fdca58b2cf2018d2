package cyleren.and.housearrest.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.BeforeClass;
import org.junit.Test;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.Screen.ExitWallScreen;
import cyleren.and.housearrest.ScreenManager.ScreenManager;
import cyleren.and.housearrest.ScreenManager.eScreen;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.DiceBox;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.MossActor;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.hiscores.ScoreData;
import cyleren.and.housearrest.hiscores.level;
import cyleren.and.housearrest.housearrest;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.tools.GamePreferences;
import cyleren.and.housearrest.ui.DiceBoxPanel;
import cyleren.and.housearrest.ui.dialog.MyDialog;

/**
 * The exit is chosen (room, then wall), the last suspect is arrested and Moss reaches the
 * car with sixes; the win dialog shows the score, stores it in the hi-scores and shares it.
 */
public class WinTest {

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    @Test
    public void exitArrestAndCarEndInTheWinDialogWhoseShareSendsTheScore() {
        GamePreferences.setGameLevel(level.normal);
        housearrest.getInstance().CreateObjectsForNewGame();

        // Moss at (0,3) with one passage up; the corner (0,4) above is closed and has passages on
        // all sides, so it offers two exit ways (left and up).
        InspectorMoss.getInstance().setGridX(0);
        InspectorMoss.getInstance().setGridY(3);
        MossActor.getInstance().moveToPosition();
        room(0, 3, 0, 0, 0, 2).setOpened(true);
        Room corner = room(0, 4, 2, 2, 2, 2);
        corner.setOpened(false);
        RoomManager.getInstance().ClearCurrentOpenedRoomCoords();

        GamePhaseObserver.OnNotify(GamePhase.RevealAdjancedTile);
        assertTrue(corner.isOpened());
        GameTestSupport.tap(GameActors.operatingPanel.getChildren().get(0)); // Confirm
        assertEquals(GamePhase.ChooseExitRoom, UserParams.getInstance().getCurrentPhase());

        GameTestSupport.tap(GameBoard.getInstance().getRoomByCoord(0, 4));
        GameTestSupport.tap(GameActors.operatingPanel.getChildren().get(0)); // Confirm
        assertEquals(GamePhase.ChooseExitWall, UserParams.getInstance().getCurrentPhase());
        assertTrue(GameTestSupport.game.getScreen() instanceof ExitWallScreen);
        assertFalse(GameActors.tempGroup.getChildren().contains(GameActors.exits[0], true));
        assertFalse(GameActors.tempGroup.getChildren().contains(GameActors.exits[1], true));
        assertTrue(GameActors.tempGroup.getChildren().contains(GameActors.exits[2], true));

        GameTestSupport.tap(GameActors.exits[3]);
        assertEquals(3, corner.getExitpassage());
        assertEquals(GamePhase.PerformActions, UserParams.getInstance().getCurrentPhase());

        // Moss walks into the exit room, where the last live suspect hides.
        InspectorMoss.getInstance().setGridY(4);
        MossActor.getInstance().moveToPosition();
        keepOneSuspectIn(corner);
        assertEquals(1, RoomManager.getInstance().GetLiveSuspects());
        GamePhaseObserver.OnNotify(GamePhase.PerformActions);

        GameTestSupport.tap(GameActors.operatingPanel.getChildren().get(0)); // arrest icon
        assertEquals(GamePhase.RevealArrest, UserParams.getInstance().getCurrentPhase());
        setDice(4, 4, 4, 4, 4, 6, 6, 1);
        holdDice(0, 1, 2, 3, 4);
        Token suspect = corner.getToken();
        GameTestSupport.tap(GameActors.operatingPanel.getChildren().get(0)); // Confirm
        assertSame(suspect, UserParams.getInstance().getMurderer());
        // No live suspect is left, but the murderer is arrested: the game goes on.
        assertEquals(0, RoomManager.getInstance().GetLiveSuspects());
        assertEquals(GamePhase.PerformActions, UserParams.getInstance().getCurrentPhase());

        // Five dice are spent this turn, so the car waits for the next one: end the turn (the red 1
        // costs one time unit), the new roll lands and the rest of the rolls are skipped.
        DiceManager.getInstance().setPregeneratedDices(new int[] {6, 6, 1, 1, 1, 1, 1, 1});
        GameTestSupport.tap(button(GameActors.operatingPanel, GetText.getString("endturn")));
        GameTestSupport.run(1f);
        GameTestSupport.tap(button(DiceBoxPanel.getInstance(), GetText.getString("Skip")));
        assertEquals(GamePhase.PerformActions, UserParams.getInstance().getCurrentPhase());
        assertEquals(44, UserParams.getInstance().getTimeCounter());

        GameTestSupport.tap(GameActors.operatingPanel.getChildren().get(0)); // police car
        assertEquals(GamePhase.RevealMoveToCar, UserParams.getInstance().getCurrentPhase());
        holdDice(0, 1);
        GameTestSupport.tap(GameActors.operatingPanel.getChildren().get(0)); // Confirm
        assertEquals(GamePhase.Win, UserParams.getInstance().getCurrentPhase());

        // normal level: 44 time * 3 * 3, no reveals, path, alibi and item bonuses, 10 per closed room
        int expected = 44 * 9 + 50 + 30 + 50 + 10 * GameBoard.getInstance().GetUnopenedRooms();
        assertEquals(expected, UserParams.getInstance().getGameScore().GetScore());
        assertSame(UserParams.getInstance().getGameScore(), ScoreData.ScoresList.get(0));
        ScoreData.Load();
        assertEquals(expected, ScoreData.ScoresList.get(0).GetScore());

        MyDialog dialog = null;
        for (Actor a : twod.HUDstage.getActors())
            if (a instanceof MyDialog)
                dialog = (MyDialog) a;
        assertNotNull(dialog);
        GameTestSupport.run(0.5f);
        GameTestSupport.tap(button(dialog, GetText.getString("tweet")));
        assertEquals(GetText.getString("tweetwinmessage1") + " " + expected + " ",
                GameTestSupport.shared.get(GameTestSupport.shared.size() - 1));
        assertSame(ScreenManager.getInstance().GetScreen(eScreen.MAIN_MENU), GameTestSupport.game.getScreen());
    }

    /** Gives the room at (x,y) the passages right, down, left, up at rotation 0. */
    private static Room room(int x, int y, int... passages) {
        RoomActor ra = GameBoard.getInstance().getRoomByCoord(x, y);
        ra.getRoom().setPassages(passages);
        ra.getRoom().setRotation(0);
        ra.setRotation(0);
        return ra.getRoom();
    }

    /** One suspect goes to the given room; every other suspect is revealed in an opened room. */
    private static void keepOneSuspectIn(Room target) {
        for (Room r : RoomManager.getInstance().getCurrentDeck()) {
            Token t = r.getToken();
            if (t != null && t.getType() == RoomType.Suspect) {
                r.setToken(target.getToken());
                target.setToken(t);
                break;
            }
        }
        for (Room r : RoomManager.getInstance().getCurrentDeck())
            if (r != target && r.getToken() != null && r.getToken().getType() == RoomType.Suspect) {
                r.getToken().setRevealed(true);
                r.setOpened(true);
            }
        GameBoard.getInstance().getRoomByCoord(target.getGridX(), target.getGridY()).UpdateChildrens();
    }

    private static void setDice(int... results) {
        for (int i = 0; i < results.length; i++)
            DiceManager.getInstance().GetDiceByIndex(i).setResult(results[i]);
    }

    private static void holdDice(int... indexes) {
        for (int i : indexes)
            GameTestSupport.tap(DiceBox.getInstance().getChildren().get(i));
        for (int i : indexes)
            assertTrue(DiceManager.getInstance().GetDiceByIndex(i).isHold());
    }

    static TextButton button(Group g, String text) {
        for (Actor a : g.getChildren()) {
            if (a instanceof TextButton && text.equals(((TextButton) a).getText().toString()))
                return (TextButton) a;
            if (a instanceof Group && button((Group) a, text) != null)
                return button((Group) a, text);
        }
        return null;
    }
}
