/*
 * Item that one room user can occupy at a time. inUse drops the held user as soon as that user
 * reports invalidated. setUser unlocks the previous user's movement and sets the temporary state
 * to "1" while occupied and "0" when free. Removing the item from a room releases its user.
 */
package net.bradetra.habbo.game.items;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomUser;

public abstract class UsableItem extends Item {
	
	private RoomUser user = null;
	
	public final boolean inUse() {
		if(user == null) return false;				//No user
		if(user.invalidated()) {					//Invalid user
			user = null;
			return false;
		}
		return true;								//User in room
	}
	
	public final RoomUser getUser() {
		return inUse() ? user : null;
	}
	
	public final void setUser(final RoomUser user) {
		if(this.user != null) this.user.unlockMovement();
		this.user = user;
		this.setTempState(user != null ? "1" : "0");
	}
	
	public final void clearUser() {
		setUser(null);
	}
	
	@Override
	public void onRoomRemove(final RoomInstance room) {
		super.onRoomRemove(room);
		clearUser();
	}
	
}
