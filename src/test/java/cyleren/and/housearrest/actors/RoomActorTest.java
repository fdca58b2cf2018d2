/*
 * Gives two neighbouring rooms matching bomb passages and refreshes them west, east, then west
 * again. It then checks that each of the two static wall actors in GameActors is still parented to
 * its own room, so refreshing one room does not take the other room's wall.
 */
package cyleren.and.housearrest.actors;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import cyleren.and.housearrest.Play;

public class RoomActorTest {

    @Test
    public void bothRoomsOfABlownWallKeepTheirOwnWallWhenRefreshed() {
        Play.newGame();
        RoomActor west = Play.room(1, 1), east = Play.room(2, 1);
        west.getRoom().setBombpassage(0);
        east.getRoom().setBombpassage(2);
        west.UpdateChildrens();
        east.UpdateChildrens();
        west.UpdateChildrens(); // as when Moss enters it
        assertSame(west, GameActors.wallActor1.getParent());
        assertSame(east, GameActors.wallActor2.getParent());
    }
}
