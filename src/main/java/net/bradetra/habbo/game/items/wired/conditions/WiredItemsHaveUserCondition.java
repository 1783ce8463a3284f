/*
 * Counts how many selected items have a user avatar on any tile they cover. It passes when that
 * count lies between the minimum and maximum parameters, both inclusive.
 */
package net.bradetra.habbo.game.items.wired.conditions;

import java.util.List;

import net.bradetra.habbo.items.Item;
import vallalia.WiredCondition;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredItemsHaveUserCondition extends WiredCondition {
	/**
	 * Inclusive lower bound on the number of occupied items.
	 */
	private static final int PARAM_MIN = 0;
	/**
	 * Inclusive upper bound. If it is below the minimum, no count can pass.
	 */
	private static final int PARAM_MAX = 1;
	@Override
	protected int getInterface() {
		return 1;
	}

	@Override
	protected int getAmountOfParams() {
		return 2;
	}

	@Override
	public boolean evaluate(RoomUser user) {
		List<Item> items = getSelectedItems();
		
		int matches = 0;
		
		for (Item item : items) {
			for (RoomTile tile : getRoom().getMap().getAffectedTiles(item)) {
				if (tile.hasAvatar) {
					RoomAvatar avatar = getRoom().getAvatarOnTile(tile);
					// Only RoomUser avatars count. Any other avatar on the tile is skipped, and
					// the search goes on to the next tile.
					if (avatar instanceof RoomUser) {
						matches++;
						// Each item adds one match at most, however many of its tiles are
						// occupied.
						break;
					}
				}
			}
		}
		
		// Example: with min 1 and max 2, three items of which two are occupied give 2, which
		// passes.
		return matches >= getParam(PARAM_MIN) && matches <= getParam(PARAM_MAX);
	}

}
