/*
 * Passes when the user who fired the wired stands on any tile covered by a selected item.
 */
package net.bradetra.habbo.game.items.wired.conditions;

import net.bradetra.habbo.items.Item;
import vallalia.WiredCondition;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredTriggeringUserOnItemCondition extends WiredCondition {

	@Override
	protected int getInterface() {
		return 0x8;
	}

	@Override
	protected int getAmountOfParams() {
		return 0;
	}

	@Override
	public boolean evaluate(RoomUser user) {
		// A null user, as the repeat and timer triggers pass through execute(null), can never
		// match.
		if (user != null) {
			for (Item item : getSelectedItems()) {
				// Uses item.getTiles() here, not the room map's getAffectedTiles as the other
				// conditions do.
				for (RoomTile tile : item.getTiles()) {
					if (user.at(tile))
						return true;
				}
			}
		}
		
		return false;
	}

}
