/*
 * Passes when selected items have something stacked above them. Each selected item counts once if
 * any tile it covers has a top item with a higher z. The parameter decides whether one such item
 * is enough or every item is needed.
 */
package net.bradetra.habbo.game.items.wired.conditions;

import java.util.List;

import net.bradetra.habbo.items.Item;
import vallalia.WiredCondition;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredItemsHaveItemsOnTopCondition extends WiredCondition {
	/**
	 * Index of the mode parameter: 0 means one matching item is enough, and any other value needs
	 * every selected item.
	 */
	private static final int PARAM_REQUIREALL = 0;
	
	@Override
	protected int getInterface() {
		return 0x7;
	}

	@Override
	protected int getAmountOfParams() {
		return 1;
	}

	@Override
	public boolean evaluate(RoomUser user) {
		List<Item> items = getSelectedItems();
		
		int matches = 0;
		
		for (Item item : items) {
			for (RoomTile tile : getRoom().getMap().getAffectedTiles(item)) {
				if (tile.topItem.z > item.z) {
					matches++;
					// Breaking after the first hit counts each item once, so matches never exceeds
					// items.size().
					break;
				}
			}
		}
		
		// With no items selected, mode 0 gives false (0 > 0) and the all-items mode gives true (0
		// == 0).
		return getParam(PARAM_REQUIREALL) == 0 ? matches > 0 : matches == items.size();
	}

}
