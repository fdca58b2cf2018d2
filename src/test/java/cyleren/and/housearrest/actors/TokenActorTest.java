/*
 * Exercises token actors on the board: the tooltip text a tapped token shows before and after it
 * is opened, and the animation run on an eliminated suspect. Each test starts a new game through
 * Play, and tooltip() reads the first label under the tooltip group.
 */
package cyleren.and.housearrest.actors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cyleren.and.housearrest.GameTestSupport;
import cyleren.and.housearrest.Play;
import cyleren.and.housearrest.ScreenQuery;
import cyleren.and.housearrest.resource.GetText;
import cyleren.and.housearrest.ui.TooltipGameElements;

public class TokenActorTest {

    @Test
    public void anOpenedEvidenceTokenShowsItsOwnDescription() {
        Play.newGame();
        RoomActor room = Play.room(2, 1);
        Play.putToken("updown", 2, 1);
        room.getRoom().setOpened(true);
        room.UpdateChildrens();
        // The room's listeners are cleared before the tooltip listener is added, so the tap on the
        // token is answered by that tooltip alone.
        room.clearListeners();
        TokenActor token = room.getTokenActor();
        token.ClearListenersAddShowTooltip();

        GameTestSupport.tap(token);
        assertEquals(GetText.getString("tokdes_evidenceupopened"), tooltip());

        token.Open();
        GameTestSupport.tap(token);
        assertEquals(GetText.getString("tokdes_updown"), tooltip());
    }

    @Test
    public void anEliminatedSuspectGrowsAndSpinsThenSettles() {
        Play.newGame();
        TokenActor suspect = Play.suspectRoomOutside().getTokenActor();
        suspect.addAction(ConstantActions.EliminateSuspect());
        // Acting for half of one half-duration stops a quarter of the way through, where the test
        // expects a 1.25 scale and about 180 degrees of rotation.
        suspect.act(ConstantActions.halfElSuspectDuration / 2);
        assertEquals(1.25f, suspect.getScaleX(), 0.01f);
        assertEquals(1.25f, suspect.getScaleY(), 0.01f);
        assertEquals(180f, suspect.getRotation(), 1f);
        // Three more half-durations bring the elapsed time to three and a half halves, after which
        // the scale is back to 1 and the token is revealed.
        for (int i = 0; i < 3; i++)
            suspect.act(ConstantActions.halfElSuspectDuration);
        assertEquals(1f, suspect.getScaleY(), 0.01f);
        assertTrue(suspect.GetToken().isRevealed());
    }

    private static String tooltip() {
        return ScreenQuery.texts(TooltipGameElements.getInstance()).get(0);
    }
}
