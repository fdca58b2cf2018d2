/*
 * Plays one whole turn through the UI. It starts a new game, turns a revealed neighbour of the
 * centre room until it connects back, and puts an Assistance token there. It then rolls with one
 * die held, skips, moves Moss, reveals the token with three of a kind and ends the turn. Each
 * roll's faces are fixed beforehand with setPregeneratedDices, and tap and run feed input and
 * advance frames. All state is read back from singletons through the small helpers below.
 */
package cyleren.and.housearrest.ui;

import static cyleren.and.housearrest.GameTestSupport.run;
import static cyleren.and.housearrest.GameTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cyleren.and.housearrest.Play;
import cyleren.and.housearrest.actors.GameActors;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.model.GameConstants;
import cyleren.and.housearrest.model.InspectorMoss;
import cyleren.and.housearrest.model.UserParams;
import cyleren.and.housearrest.model.dice.DiceManager;
import cyleren.and.housearrest.model.item.ItemManager;
import cyleren.and.housearrest.model.logic.GameLogic;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.model.room.RoomType;
import cyleren.and.housearrest.model.token.Token;
import cyleren.and.housearrest.observer.GamePhase;

public class TurnTest {

    /**
     * Reads the phase from the shared UserParams singleton, so it reflects whatever the last tap
     * or run changed.
     */
    private static GamePhase phase() {
        return UserParams.getInstance().getCurrentPhase();
    }

    private static boolean used(int die) {
        return DiceManager.getInstance().GetDiceByIndex(die).isUsed();
    }

    private static boolean held(int die) {
        return DiceManager.getInstance().GetDiceByIndex(die).isHold();
    }

    private static int face(int die) {
        return DiceManager.getInstance().GetDiceByIndex(die).getResult();
    }

    @Test
    public void rollWithHoldAndSkipMoveRevealTheTokenAndEndTheTurn() {
        Play.newGame();
        RoomActor centre = Play.room(2, 2);
        // a revealed neighbour whose die is not a six (at most three rooms show a six)
        int edge = -1;
        // Edges are tried in order and the first with an open centre passage and a non-six
        // neighbour wins; if none qualifies, edge stays -1 and the array lookups below throw.
        for (int i = 0; i < 4 && edge < 0; i++)
            if (centre.getCurrentRoomPassages()[i] != 0
                    && Play.room(2 + GameConstants.dX[i], 2 + GameConstants.dY[i]).getRoom().getDice() != 6)
                edge = i;
        RoomActor next = Play.room(2 + GameConstants.dX[edge], 2 + GameConstants.dY[edge]);
        // The neighbour's own edge that faces back toward the centre room.
        int back = GameConstants.oppositEdge[edge];
        // turn it with its rotate listener until it opens onto Moss's room
        for (int k = 0; k < 4 && next.getCurrentRoomPassages()[back] == 0; k++) {
            tap(next);
            run(0.5f);
        }
        assertNotEquals(0, next.getCurrentRoomPassages()[back]);
        Token item = null;
        // If several rooms hold an Assistance token, the last one in deck order is kept.
        for (Room r : RoomManager.getInstance().getCurrentDeck())
            if (r.getToken() != null && r.getToken().getType() == RoomType.Assistance)
                item = r.getToken();
        Play.putToken(item.getName(), next.getRoom().getGridX(), next.getRoom().getGridY());
        int d = next.getRoom().getDice();
        // For d from 1 to 5 this gives a different face, for example 2 gives 3 and 5 gives 1, so
        // die 0 alone shows d.
        int other = d % 5 + 1;
        int startTime = UserParams.getInstance().getTimeCounter();

        // One value per die index 0 to 7: die 0 gets d and the others get other.
        DiceManager.getInstance().setPregeneratedDices(new int[]{d, other, other, other, other, other, other, other});
        // Confirm closes the reveal step left by the new game and performs the first roll, leaving
        // two rolls.
        tap(Play.panelButton("Confirm"));
        run(1f);
        assertEquals(GamePhase.RollDice, phase());
        assertEquals(2, UserParams.getInstance().getRollCounter());
        assertEquals(d, face(0));
        assertEquals(other, face(1));

        tap(Play.diceActor(0));
        tap(Play.diceActor(1));
        // Tapping die 1 a second time releases it, so only die 0 stays held.
        tap(Play.diceActor(1));
        assertTrue(held(0));
        assertFalse(held(1));
        // A reroll would give die 0 the face other, so still reading d proves the hold kept it;
        // die 7 gets 2, the amount the end of turn later takes from the time counter.
        DiceManager.getInstance().setPregeneratedDices(new int[]{other, d, d, d, d, d, d, 2});
        tap(Play.button(DiceBoxPanel.getInstance(), "Roll"));
        run(1f);
        assertEquals(1, UserParams.getInstance().getRollCounter());
        assertEquals("the held die keeps its face", d, face(0));
        assertEquals(d, face(1));
        assertEquals(2, face(7));

        tap(Play.button(DiceBoxPanel.getInstance(), "Skip"));
        assertEquals(0, UserParams.getInstance().getRollCounter());
        assertEquals(GamePhase.PerformActions, phase());

        // The cost comes from the two facing passages, and the move marks exactly the first cost
        // dice as used, as the loop below checks.
        int cost = GameLogic.GetTravelDiceCost(centre.getCurrentRoomPassages()[edge], next.getCurrentRoomPassages()[back]);
        tap(next);
        run(1f);
        assertEquals(next.getRoom().getGridX(), InspectorMoss.getInstance().getGridX());
        assertEquals(next.getRoom().getGridY(), InspectorMoss.getInstance().getGridY());
        for (int i = 0; i < 8; i++)
            assertEquals("die " + i, i < cost, used(i));
        // The move may or may not ask for neighbours to be revealed; confirming brings the phase
        // back to PerformActions.
        if (phase() == GamePhase.RevealAdjancedTile)
            tap(Play.panelButton("Confirm"));
        assertEquals(GamePhase.PerformActions, phase());

        tap(GameActors.operatingPanel.getCells().get(0).getActor());
        assertEquals(GamePhase.RevealToken, phase());
        // A first pass over all eight dice holds every free one and a second pass releases them
        // all.
        for (int i = 0; i < 8; i++)
            tap(Play.diceActor(i));
        assertTrue("every free die can be held", held(7));
        for (int i = 0; i < 8; i++)
            tap(Play.diceActor(i));
        // After the second roll, dice 0 to 6 all show d, so this picks a matching pair just past
        // the used dice.
        tap(Play.diceActor(cost));
        tap(Play.diceActor(cost + 1));
        tap(Play.panelButton("Confirm"));
        assertFalse("two of a kind do not reveal it", used(cost));
        assertFalse(held(cost));
        assertNotNull(next.getRoom().getToken());
        // Three matching dice reveal the token, which leaves the room and joins the item list.
        for (int i = cost; i < cost + 3; i++)
            tap(Play.diceActor(i));
        tap(Play.panelButton("Confirm"));
        assertTrue(used(cost) && used(cost + 1) && used(cost + 2));
        assertNull(next.getRoom().getToken());
        assertTrue(ItemManager.getInstance().getItems().contains(item));
        assertEquals(GamePhase.PerformActions, phase());

        // Ending the turn starts the next one back at RollDice with two rolls.
        tap(Play.panelButton("endturn"));
        assertEquals("the red die's 2 passes", startTime - 2, UserParams.getInstance().getTimeCounter());
        assertEquals(GamePhase.RollDice, phase());
        assertEquals(2, UserParams.getInstance().getRollCounter());
    }
}
