package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.items.UsableItem;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;

public final class OneWayDoorItem extends UsableItem {
	
	public OneWayDoorItem() {}
	
	@Override
	public boolean onToggle(final RoomUser user, final int instruction) {
		if(user == null) return false;
		
		final RoomTile frontTile = getTileInFront();
		// A user elsewhere is only walked to the front tile, if they can move, and must toggle again.
		if(!user.at(frontTile)) {
			if(user.canMove()) user.setGoal(frontTile); // Walk the user to the tile in front of the door first.
			return false;
		}
		
		final RoomTile behindTile = getTileBehind();
		// Passage needs an open tile behind and no current holder.
		if(behindTile != null && behindTile.isOpen() && !inUse()) {
			setUser(user);
			user.lockMovement(); // User shall not walk here.
			user.overrideNextTile = true;
			user.setGoal(getTile()); // Move the user onto the door tile.
			setTimeout(2); // Set timeout for the door.
			return true;
		}
		return false;
	}
	
	/**
	 * Each timeout moves one step: from the door tile the user is sent behind it; once there,
	 * movement is released and the door freed. A user still on the way is checked next pulse.
	 */
	@Override
	protected void onTimeout() {
		if(inUse()) {
			RoomUser user = getUser();
			if(user.at(getTile())) {
				user.setGoal(getTileBehind());
				setTimeout(1);
			} else if(user.at(getTileBehind())) {
				user.unlockMovement();
				clearUser();
			} else {
				setTimeout(1);
			}
		}
	}
	
}
