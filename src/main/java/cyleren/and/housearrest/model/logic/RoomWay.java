/*
 * Pairs a room with the passage index that could become its exit; ExitWayLogic collects these as
 * exit candidates.
 */
package cyleren.and.housearrest.model.logic;

import cyleren.and.housearrest.model.room.Room;

public class RoomWay
{
	private Room room;
	private int passage;

	public Room getRoom()
	{
		return room;
	}

	public void setRoom(Room room)
	{
		this.room = room;
	}

	public int getPassage()
	{
		return passage;
	}

	public void setPassage(int passage)
	{
		this.passage = passage;
	}

	public RoomWay(Room room, int passage)
	{
		super();
		this.room = room;
		this.passage = passage;
	}
}
