package net.bradetra.habbo.game.rooms.navigator;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.game.rooms.Room;
import net.bradetra.habbo.game.users.User;

public final class RoomCategory {
	
	public int id;
	public String name, requiredRight;
	public List<Room> rooms;
	
	public RoomCategory() {
		this.rooms = new ArrayList<Room>();
	}
	
	public boolean isAccessibleTo(User user) {
		return user.rights.contains(requiredRight);
	}
}
