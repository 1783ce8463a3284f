/*
 * Cycles its state through the number of states given by the definition's data, and needs room
 * rights when a user toggles it.
 */
package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public class SwitchStateItem extends Item {
	
	public SwitchStateItem() {}
	
	@Override
	public boolean onToggle(final RoomUser user, final int instruction) {
		if(user != null && !user.hasRoomRights) return false;
		int state = GameUtil.parseInt(this.state);
		final int availableStates = GameUtil.parseInt(definition.data);
		state++;
		// Wraps to 0 on reaching the count, so with data 3 the state goes 0, 1, 2, 0; a count of 0
		// or 1 keeps it at 0.
		if(state >= availableStates) state = 0;
		setState(Integer.toString(state));
		return true;
	}

}
