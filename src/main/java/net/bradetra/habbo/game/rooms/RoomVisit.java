package net.bradetra.habbo.game.rooms;

import net.bradetra.habbo.rooms.Room;

/**
 * A simple representation of a room in a user visiting history.
 * 
 */
public final class RoomVisit
{
	/**
	 * The room visited, and the times the user entered and left it.
	 */
	public Room			room;
	public long			entry;
	public long			exit;

}
