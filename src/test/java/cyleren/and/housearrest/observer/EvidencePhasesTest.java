/*
 * Plays the three evidence tokens through the phase observer and taps, as a player does: a new
 * game with every room open, a token put in Moss's room, a straight of four to reveal it, then the
 * taps its phase asks for. Timed animations are advanced with run before each phase check. The
 * live-suspect count is read before and after to measure the effect. The helpers find a token's
 * on-screen actor by identity and fail with an AssertionError when there is none.
 */
package cyleren.and.housearrest.observer;

import static cyleren.and.housearrest.GameTestSupport.run;
import static cyleren.and.housearrest.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import cyleren.and.housearrest.Play;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.actors.evidence.EvidenceActor;
import cyleren.and.housearrest.actors.evidence.EvidencePanel;
import cyleren.and.housearrest.actors.suspects.SuspectActor;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.Token;

public class EvidencePhasesTest {

    private static GamePhase phase() {
        return UserParams.getInstance().getCurrentPhase();
    }

    private static int live() {
        return RoomManager.getInstance().GetLiveSuspects();
    }

    /** A new game with every room open and Moss in the given room. */
    private static void board(int mossX, int mossY) {
        // Called at the start of each test, so each test builds its own game.
        Play.newGame();
        GameBoard.getInstance().openAllRooms();
        Play.moveMoss(mossX, mossY);
    }

    /** Reveals the evidence in Moss's room with a straight of four, as a player does. */
    private static void revealMossToken() {
        // Indexes 0 to 3 show 1 to 4 and are the ones tapped, forming the straight; the other four
        // dice take no part.
        Play.dice(1, 2, 3, 4, 5, 5, 5, 1);
        GamePhaseObserver.OnNotify(GamePhase.RevealToken);
        for (int i = 0; i < 4; i++)
            tap(Play.diceActor(i));
        tap(Play.panelButton("Confirm"));
    }

    private static Actor suspectActor(Token t) {
        for (SuspectActor a : GameActors.suspectActors)
            if (a.getToken() == t)
                return a;
        throw new AssertionError("no suspect actor for " + t.getName());
    }

    private static Actor evidenceActor(Token t) {
        for (Actor a : EvidencePanel.getInstance().getChildren())
            if (a instanceof EvidenceActor && ((EvidenceActor) a).getEvidenceToken() == t)
                return a;
        throw new AssertionError("no evidence actor");
    }

    /**
     * Takes a suspect from a room off column 2 and puts it at (x,y), so the moved token never
     * comes from the arrow's column.
     */
    private static Token suspectInto(int x, int y) {
        Token t = Play.suspectRoomOutside(2, 0, 2, 1, 2, 2, 2, 3, 2, 4).getRoom().getToken();
        return Play.putToken(t.getName(), x, y);
    }

    @Test
    public void arrowEliminatesTheSuspectsItPointsAt() {
        // Moss stands at (2,0) with an up arrow, whose line is column 2 above him; two suspects
        // are placed on it and a third, aside, stays off it.
        board(2, 0);
        Play.putToken("up", 2, 0);
        Token first = suspectInto(2, 1);
        Token second = suspectInto(2, 3);
        Token aside = Play.suspectRoomOutside(2, 0, 2, 1, 2, 2, 2, 3, 2, 4).getRoom().getToken();
        // Counts every suspect on that line, dealt ones included, since all of them are expected
        // to be eliminated.
        int onPath = 0;
        for (int y = 1; y < 5; y++) {
            Token t = Play.room(2, y).getRoom().getToken();
            if (t != null && t.getType() == RoomType.Suspect)
                onPath++;
        }
        int before = live();

        // Phase order: ArrowEvidenceActivated, Confirm after half a second, ArrowEvidenceFly, then
        // back to PerformActions after two seconds of animation.
        revealMossToken();
        assertEquals(GamePhase.ArrowEvidenceActivated, phase());
        run(0.5f);
        tap(Play.panelButton("Confirm"));
        assertEquals(GamePhase.ArrowEvidenceFly, phase());
        run(2f);

        assertEquals(GamePhase.PerformActions, phase());
        assertTrue(first.isRevealed());
        assertTrue(second.isRevealed());
        assertFalse(aside.isRevealed());
        assertEquals(before - onPath, live());

        // On each pass, 0.1 s after Confirm the token actor must be back at scale 1, within 0.01.
        for (int i = 0; i < 2; i++) { // the arrow is turned and flown again
            GamePhaseObserver.OnNotify(GamePhase.ArrowEvidenceActivated);
            run(0.5f);
            tap(Play.panelButton("Confirm"));
            run(0.1f);
            assertEquals("back to its size in the room", 1f, Play.room(2, 0).getTokenActor().getScaleX(), 0.01f);
            run(2f);
        }
    }

    @Test
    public void alibiIsPutOnTheChosenSuspectAndMovesToAnother() {
        // Moss is at (0,0) with the alibi; the second suspect comes from a room other than Moss's
        // and the first suspect's.
        board(0, 0);
        Token alibi = Play.putToken("alibi", 0, 0);
        RoomActor room1 = Play.suspectRoomOutside(0, 0);
        Token first = room1.getRoom().getToken();
        Token second = Play.suspectRoomOutside(0, 0, room1.getRoom().getGridX(), room1.getRoom().getGridY()).getRoom().getToken();
        int before = live();

        revealMossToken();
        assertEquals(GamePhase.ActivateAlibiToken, phase());
        tap(suspectActor(first));
        run(1f);
        assertEquals(GamePhase.PerformActions, phase());
        assertSame(alibi, first.getAlibitoken());
        // A suspect holding the alibi counts as eliminated, so one fewer suspect is live.
        assertTrue(first.eliminatedByAlibi());
        assertEquals(before - 1, live());

        // Activating again offers every suspect except the holder, whose actor has no listener;
        // moving the alibi frees the first suspect and covers the second, so the live count stays
        // one below the start.
        GamePhaseObserver.OnNotify(GamePhase.ActivateAlibiToken);
        assertEquals("a suspect holding the alibi is not offered", 0, suspectActor(first).getListeners().size);
        tap(suspectActor(second));
        run(1f);
        assertNull(first.getAlibitoken());
        assertFalse(first.isRevealed());
        assertSame(alibi, second.getAlibitoken());
        assertEquals(before - 1, live());
    }

    @Test
    public void taintedEvidenceRemovesTheChosenOrAHiddenEvidenceToken() {
        board(0, 0);
        Token tainted = Play.putToken("taintedevidence", 0, 0);
        // The alibi at (4,4) is revealed and held by a revealed suspect from another room, while
        // the tainted evidence sits in Moss's room (0,0).
        Token alibi = Play.putToken("alibi", 4, 4);
        Token suspect = Play.suspectRoomOutside(0, 0, 4, 4).getRoom().getToken();
        alibi.setRevealed(true);
        suspect.setAlibitoken(alibi);
        suspect.setRevealed(true);
        int before = live();

        revealMossToken();
        assertEquals(GamePhase.DeployTaintedEvidence, phase());
        // Choosing the alibi removes it from (4,4) and the used tainted evidence from (0,0), and
        // the suspect that held it becomes live again.
        tap(evidenceActor(alibi));
        run(1.5f);
        assertEquals(GamePhase.PerformActions, phase());
        assertNull(Play.room(4, 4).getRoom().getToken());
        assertNull(Play.room(0, 0).getRoom().getToken());
        assertEquals("the suspect loses the removed alibi", before + 1, live());

        // Second round: the tapped evidence actor is the one with a null token, and the number of
        // hidden evidence tokens drops by one.
        int hidden = GameBoard.getInstance().GetNotRevealedEvidenceTokens().size();
        Play.room(0, 0).SetToken(tainted);
        GamePhaseObserver.OnNotify(GamePhase.DeployTaintedEvidence);
        tap(evidenceActor(null));
        run(1.5f);
        assertEquals(hidden - 1, GameBoard.getInstance().GetNotRevealedEvidenceTokens().size());
        assertNull(Play.room(0, 0).getRoom().getToken());

        // With no hidden evidence left, the same tap ends the phase and returns to PerformActions.
        for (Token t : GameBoard.getInstance().GetNotRevealedEvidenceTokens())
            t.setRevealed(true);
        Play.room(0, 0).SetToken(tainted);
        GamePhaseObserver.OnNotify(GamePhase.DeployTaintedEvidence);
        tap(evidenceActor(null));
        run(1.5f);
        assertEquals("no hidden evidence is left to remove", GamePhase.PerformActions, phase());
    }
}
