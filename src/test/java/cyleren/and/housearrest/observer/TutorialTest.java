package cyleren.and.housearrest.observer;

import static cyleren.and.housearrest.GameTestSupport.run;
import static cyleren.and.housearrest.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.ScreenQuery;
import cyleren.and.housearrest.ScreenManager.twod;
import cyleren.and.housearrest.actors.DiceActor;
import cyleren.and.housearrest.actors.DiceBox;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.actors.itemactors.ItemBox;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.logic.GameLogic;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.ui.DiceBoxPanel;
import cyleren.and.housearrest.ui.TooltipGameElements;
import cyleren.and.housearrest.ui.TooltipItem;
import cyleren.and.housearrest.ui.TooltipTutorial;
import cyleren.and.housearrest.ui.dialog.TutorialDialog;

/**
 * Plays the scripted tutorial with the taps a player makes, on the tutorial layout of rooms.json
 * and the end-of-case board of tutorialroommanager.json, and checks the steps' conditions.
 */
public class TutorialTest {

    @BeforeClass
    public static void start() {
        GameTestSupport.start();
    }

    @Before
    public void unturnRooms() {
        // PrepareTutorialGame keeps the rotations the rooms had in an earlier game of this JVM.
        for (Room r : RoomManager.getInstance().CardsMap.values())
            r.setRotation(0);
    }

    @Test
    public void playsFromTheMenuButtonToTheWinDialog() {
        toStep7();
        dice(3, 4, 7); // step 7: hold the 3, 4 and 6, roll
        go(dicePanel(0), 9);
        go(dicePanel(1), 10); // step 8: skip
        go(room(2, 3), 11); // step 9: move up
        tap(room(2, 4)); // step 10: a quarter turn, confirm
        run(1);
        go(panel(0), 12);
        go(panel(0), 13); // step 11: the evidence icon
        dice(1, 7, 4, 0); // step 12: 2, 3, 4, 5
        go(panel(0), 14);
        Actor arrow = room(2, 3).getTokenActor(); // step 13: 90 to 180
        tap(arrow);
        run(0.5f);
        tap(arrow);
        run(0.5f);
        assertEquals(180, arrow.getRotation(), 0);
        go(panel(0), 15);
        go(room(2, 4), 15); // step 14: move up, turn the revealed room, confirm
        tap(room(1, 4));
        run(1);
        go(panel(0), 16);
        go(panel(0), 17); // step 15: end turn
        go(dicePanel(1), 18); // step 16: skip
        go(room(1, 4), 19); // step 17: move left
        tap(room(0, 4)); // step 18: turn the corner room, confirm
        run(1);
        go(panel(0), 20);
        go(panel(0), 21); // step 19: the assistance icon
        dice(0, 4, 6); // step 20: three 2s
        go(panel(0), 22);
        go(room(0, 4), 23); // step 21: into the corner
        tap(ItemBox.getInstance().getItemActor(0)); // step 22: use No time to lose
        run(0.5f);
        go(ScreenQuery.buttons(TooltipItem.getInstance(), GetText.getString("use")).get(0), 24);
        int time = UserParams.getInstance().getTimeCounter();
        go(panel(1), 25); // step 23: end turn, no time passes
        assertEquals(time, UserParams.getInstance().getTimeCounter());
        go(dicePanel(1), 26); // step 24: skip
        go(panel(0), 27); // step 25: the evidence icon
        dice(1, 3, 2, 0); // step 26: 1, 2, 3, 4
        go(panel(0), 28);
        go(GameActors.getSuspectActorByTokenName("teresagreen"), 29); // step 27: the alibi
        next(30);
        next(31);
        go(room(3, 2), 32); // step 30: the hidden path
        next(33); // step 31 leads to step 32, the board of tutorialroommanager.json
        assertEquals(1, InspectorMoss.getInstance().getGridX());
        assertEquals(0, InspectorMoss.getInstance().getGridY());
        assertEquals(16, UserParams.getInstance().getTimeCounter());
        assertEquals(1, RoomManager.getInstance().GetLiveSuspects());
        // From here the tutorial sets no dice; they are pinned as steps 6, 7, 15 and 23 pin theirs.
        DiceManager.getInstance().setPregeneratedDices(new int[]{4, 4, 4, 4, 4, 5, 2, 1});
        go(panel(1), 33); // step 32: end turn, skip, the hidden path to (3,3)
        go(dicePanel(1), 33);
        go(room(3, 3), 34);
        go(panel(0), 34); // step 33: arrest with five 4s
        dice(0, 1, 2, 3, 4);
        go(panel(0), 35);
        assertTrue(GameLogic.MurdererArrested());
        DiceManager.getInstance().setPregeneratedDices(new int[]{6, 6, 3, 1, 2, 4, 5, 1});
        go(ScreenQuery.buttons(GameActors.operatingPanel, GetText.getString("endturn")).get(0), 35); // step 34
        go(dicePanel(1), 35);
        go(room(0, 4), 36);
        assertTrue(GameLogic.ArrestedCanGoToCar());
        go(panel(0), 36); // step 35: the police car with two 6s
        dice(0, 1);
        go(panel(0), 36);
        assertSame(GamePhase.Win, UserParams.getInstance().getCurrentPhase());
        List<String> shown = ScreenQuery.texts(twod.HUDstage.getRoot());
        assertTrue(shown.contains(GetText.getString("congratulations")));
        assertTrue(shown.contains(GetText.getString("winmessagetutorial")));
    }

    @Test
    public void holdingAWrongDieAtStep8ShowsItsErrorAndKeepsTheStep() {
        toStep7();
        dice(3, 4, 7, 0); // die 0 shows a 1
        go(dicePanel(0), 8);
        assertEquals(2, UserParams.getInstance().getRollCounter());
        assertSame(twod.HUDstage, TooltipGameElements.getInstance().getStage());
        assertEquals(GetText.getString("tutorial8error"), tooltip());
        dice(0);
        go(dicePanel(0), 9);
    }

    @Test
    public void connectionChecksCountTheRoomsJoinedToMossRoom() {
        TutorialObserver.StartTutorial(); // as the Tutorial button does
        // (2,1) and (1,2) face away from the central room until they are turned
        assertBlocked(7, "tutorial6error");
        assertFalse(blocked(15));
        UserParams.getInstance().setTutorial(false);
        assertFalse(blocked(7));
        UserParams.getInstance().setTutorial(true);
        turn(2, 1, 90);
        turn(1, 2, 90);
        assertFalse(blocked(7));
        assertBlocked(15, "tutorial11error");
        for (int c : new int[]{9, 12, 16, 20, 33})
            assertFalse(blocked(c));
    }

    @Test
    public void rotationChecksWantTheRoomAt90AndTheArrowUpAndDown() {
        TutorialObserver.StartTutorial();
        assertBlocked(11, "tutorial11error");
        turn(2, 4, 180);
        assertBlocked(11, "tutorial11error");
        turn(2, 4, 90);
        assertFalse(blocked(11));
        Actor arrow = GameBoard.getInstance().GetInspectorMossRoomActor().getTokenActor();
        for (float r : new float[]{0, 90, 135, 270}) {
            arrow.setRotation(r);
            assertBlocked(14, "tutorial14error");
        }
        for (float r : new float[]{180, 360}) {
            arrow.setRotation(r);
            assertFalse(blocked(14));
        }
    }

    @Test
    public void pathCheckWantsTheWayIntoTheCornerToCostTwoDice() {
        TutorialObserver.StartTutorial();
        InspectorMoss.getInstance().setGridX(1);
        InspectorMoss.getInstance().setGridY(4);
        turn(1, 4, 90); // wide to the right, narrow to the left
        TooltipGameElements.getInstance().Show("");
        assertBlocked(19, "tutorial19error"); // (0,4) has no passage towards Moss yet
        turn(0, 4, 90);
        assertFalse(blocked(19)); // narrow and wide: two dice
        turn(1, 4, 270); // wide on both sides: one die
        assertBlocked(19, "tutorial19error");
    }

    /** Main menu to the shown step 7: dialogs 1 to 6, rooms (2,1) and (1,2) turned, Confirm. */
    private static void toStep7() {
        ScreenQuery.menu("help", "tutorial");
        assertEquals(2, counter());
        for (int c = 3; c <= 7; c++)
            next(c);
        next(7); // "go" of step 6 only closes its dialog
        tap(room(2, 1));
        run(0.5f);
        tap(room(1, 2));
        run(0.5f);
        go(panel(0), 8);
        assertEquals(GetText.getString("tutorial7"), ScreenQuery.texts(TooltipTutorial.getInstance()).get(0));
    }

    /** Taps, lets the delays run, and checks the counter that points to the next step. */
    private static void go(Actor a, int counter) {
        tap(a);
        run(0.6f);
        for (float t = 0; t < 3 && counter() != counter; t += 0.1f)
            run(0.1f);
        assertEquals(counter, counter());
    }

    /** The button of the newest tutorial dialog. */
    private static void next(int counter) {
        List<TutorialDialog> d = ScreenQuery.all(twod.HUDstage.getRoot(), TutorialDialog.class);
        go(ScreenQuery.all(d.get(d.size() - 1), TextButton.class).get(0), counter);
    }

    private static int counter() {
        return UserParams.getInstance().getTutorialCounter();
    }

    private static Actor panel(int cell) {
        return cellOf(GameActors.operatingPanel, cell);
    }

    private static Actor dicePanel(int cell) {
        return cellOf(DiceBoxPanel.getInstance(), cell);
    }

    private static Actor cellOf(Table t, int cell) {
        return t.getCells().get(cell).getActor();
    }

    private static RoomActor room(int x, int y) {
        return GameBoard.getInstance().getRoomByCoord(x, y);
    }

    private static void dice(int... index) {
        for (int i : index)
            for (Actor a : DiceBox.getInstance().getChildren())
                if (((DiceActor) a).getDice() == DiceManager.getInstance().GetDiceByIndex(i))
                    tap(a);
    }

    /** The room ends a quarter turn the way the rotate listener leaves it. */
    private static void turn(int x, int y, float degrees) {
        room(x, y).setRotation(degrees);
        room(x, y).UpdateRoomRotation();
    }

    private static boolean blocked(int counter) {
        UserParams.getInstance().setTutorialCounter(counter);
        return TutorialObserver.NotSatisfiedTutorialCondition();
    }

    private static void assertBlocked(int counter, String key) {
        assertTrue(blocked(counter));
        assertEquals(GetText.getString(key), tooltip());
    }

    private static String tooltip() {
        return ScreenQuery.texts(TooltipGameElements.getInstance()).get(0);
    }
}
