/*
 * Toggling, with or without a user, always sets the state to "1000".
 */
package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class FreezeTile extends Item {
	
	public FreezeTile() {}
	
	@Override
	public boolean onToggle(final RoomUser user, final int instruction) {
		setState("1000");
		return true;
	}

}
