/*
 * Navigator room category whose rooms list RoomNavigator.refresh replaces with a new list;
 * volatile makes each new list visible to other threads.
 */
package net.bradetra.habbo.rooms;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.users.User;

public final class RoomCategory {
	
	public int id;
	public String name, requiredRight;
	public volatile List<Room> rooms;
	
	public RoomCategory() {
		this.rooms = new ArrayList<Room>();
	}
	
	/**
	 * RoomNavigator.reload stores "default" when the column is blank, so such a category needs a
	 * user right named "default".
	 */
	public boolean isAccessibleTo(User user) {
		return user.rights.contains(requiredRight);
	}
}
