/*
 * Finds the open passages of opened rooms on the board's outer border, at grid coordinate 0 or 4,
 * and turns one of them into the room's exit passage. setExitWays fills the shared static roomWays
 * list from RoomManager's opened-room coordinates and the passages GameBoard reports.
 * NeedToMakeExitWay then either applies a single candidate itself or reports that the player must
 * choose. makeExitInRoom(RoomActor) and RoomHaveOnlyOneExit read that same list afterwards.
 * SetExitPassage and ThisIsExitWay repeat the border check without using the list.
 */
package cyleren.and.housearrest.model.logic;

import java.util.ArrayList;

import cyleren.and.housearrest.actors.GameBoard;
import cyleren.and.housearrest.actors.RoomActor;
import cyleren.and.housearrest.model.room.Room;
import cyleren.and.housearrest.model.room.RoomManager;
import cyleren.and.housearrest.tools.IntVector2;

public class ExitWayLogic
{
	/**
	 * Candidates from the latest setExitWays call; RoomHaveOnlyOneExit and
	 * makeExitInRoom(RoomActor) read it, so it must be refilled before they are used.
	 */
	public static ArrayList<RoomWay> roomWays = new ArrayList<>();

	public static void setExitWays()
	{
		roomWays.clear();

		// When the exit passage is already complete, no candidates are collected and the opened
		// coordinates are dropped, which leaves roomWays empty.
		if (RoomManager.getInstance().ExitPassageComplete()) RoomManager.getInstance().ClearCurrentOpenedRoomCoords();
		else for (IntVector2 v : RoomManager.getInstance().getOpenedRoomCoords())
		{
			RoomActor ra = GameBoard.getInstance().getRoomByCoord(v.getX(), v.getY());
			int[] modifiedPassages = ra.getCurrentRoomPassages();

			// Each border side maps to one passage index: x 0 to 2, x 4 to 0, y 0 to 1 and y 4 to
			// 3. A corner room such as (0, 4) can therefore add two entries.
			if (v.getX() == 0 && modifiedPassages[2] > 0)
			{
				RoomWay rw = new RoomWay(ra.getRoom(), 2);
				roomWays.add(rw);
			}
			if (v.getX() == 4 && modifiedPassages[0] > 0)
			{
				RoomWay rw = new RoomWay(ra.getRoom(), 0);
				roomWays.add(rw);
			}
			if (v.getY() == 0 && modifiedPassages[1] > 0)
			{
				RoomWay rw = new RoomWay(ra.getRoom(), 1);
				roomWays.add(rw);
			}
			if (v.getY() == 4 && modifiedPassages[3] > 0)
			{
				RoomWay rw = new RoomWay(ra.getRoom(), 3);
				roomWays.add(rw);
			}
		}
	}

	/**
	 * Returns true only when two or more candidates exist. With none it just clears the opened
	 * coordinates, and with exactly one it sets that exit itself.
	 */
	public static boolean NeedToMakeExitWay()
	{
		boolean result = false;
		setExitWays();

		if (roomWays.size() == 0)
		{
			RoomManager.getInstance().ClearCurrentOpenedRoomCoords();
		}
		else if (roomWays.size() == 1)
		{
			RoomWay roomWay = roomWays.get(0);
			makeExitInRoom(roomWay);
			RoomManager.getInstance().ClearCurrentOpenedRoomCoords();
		}
		else if (roomWays.size() > 0)
		{
			// several candidate exits: the player has to choose one
			result = true;
		}
		return result;
	}

	public static void SetExitPassage()
	{
		if (!RoomManager.getInstance().ExitPassageComplete())
		{
			RoomActor ra = null;
			boolean exitFinded = false;

			for (IntVector2 v : RoomManager.getInstance().getOpenedRoomCoords())
			{
				ra = GameBoard.getInstance().getRoomByCoord(v.getX(), v.getY());
				int[] modifiedPassages = ra.getCurrentRoomPassages();

				// Unlike setExitWays, this takes the first match and breaks, so ra is left
				// pointing at the matched room; a corner room gets its x-side passage ahead of its
				// y-side one.
				if (v.getX() == 0 && modifiedPassages[2] > 0)
				{
					ra.getRoom().setExitpassage(2);
					exitFinded = true;
					break;
				}
				if (v.getX() == 4 && modifiedPassages[0] > 0)
				{
					ra.getRoom().setExitpassage(0);
					exitFinded = true;
					break;
				}
				if (v.getY() == 0 && modifiedPassages[1] > 0)
				{
					ra.getRoom().setExitpassage(1);
					exitFinded = true;
					break;
				}
				if (v.getY() == 4 && modifiedPassages[3] > 0)
				{
					ra.getRoom().setExitpassage(3);
					exitFinded = true;
					break;
				}
			}
			RoomManager.getInstance().ClearCurrentOpenedRoomCoords();
			if (exitFinded) ra.UpdateChildrens();
		}
		else RoomManager.getInstance().ClearCurrentOpenedRoomCoords();
	}

	public static boolean RoomHaveOnlyOneExit(RoomActor ra)
	{
		int number = 0;
		Room room = ra.getRoom();
		for (RoomWay rw : roomWays) if (rw.getRoom() == room) number++;
		return number == 1;
	}

	public static void makeExitInRoom(RoomWay rw)
	{
		Room room = rw.getRoom();
		RoomActor ra = GameBoard.getInstance().getRoomByCoord(room.getGridX(), room.getGridY());
		ra.getRoom().setExitpassage(rw.getPassage());
		RoomManager.getInstance().ClearCurrentOpenedRoomCoords();
		ra.UpdateChildrens();
	}

	public static void makeExitInRoom(RoomActor ra)
	{
		Room room = ra.getRoom();
		// Uses the first candidate for the room and does nothing if the room has none.
		for (RoomWay rw : roomWays) if (rw.getRoom() == room)
		{
			makeExitInRoom(rw);
			break;
		}
	}

	public static boolean ThisIsExitWay(Room room, int passage)
	{
		RoomActor ra = GameBoard.getInstance().getRoomByCoord(room.getGridX(), room.getGridY());
		int[] modifiedPassages = ra.getCurrentRoomPassages();

		return (ra.getRoom().getGridX() == 0 && modifiedPassages[passage] > 0 && passage == 2)
				|| (ra.getRoom().getGridX() == 4 && modifiedPassages[passage] > 0 && passage == 0)
				|| (ra.getRoom().getGridY() == 0 && modifiedPassages[passage] > 0 && passage == 1)
				|| (ra.getRoom().getGridY() == 4 && modifiedPassages[passage] > 0 && passage == 3);
	}
}
