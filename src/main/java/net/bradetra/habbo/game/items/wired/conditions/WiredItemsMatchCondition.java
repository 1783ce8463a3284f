/*
 * Counts the selected items that share their state with another selected item lined up with them.
 * It passes when that count reaches the minimum parameter.
 */
package net.bradetra.habbo.game.items.wired.conditions;

import java.util.List;

import net.bradetra.habbo.items.Item;
import vallalia.WiredCondition;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredItemsMatchCondition extends WiredCondition {
	private static final int PARAM_MINMATCH = 0;
	/**
	 * Formation 0 pairs items in the same row (equal y), and 1 pairs them in the same column
	 * (equal x). Any other value matches nothing.
	 */
	private static final int PARAM_FORMATION = 1;
	
	@Override
	protected int getInterface() {
		return 9;
	}

	@Override
	protected int getAmountOfParams() {
		return 2;
	}

	@Override
	public boolean evaluate(RoomUser user) {
		int matches = 0;
		int formation = getParam(PARAM_FORMATION);
		List<Item> items = getSelectedItems();
		for (Item item : items) {
			for (Item other : items) {
				// Comparing references with != keeps an item from pairing with itself.
				if (other != item && other.state.equals(item.state)) {
					if (formation == 0 && other.y == item.y
						|| formation == 1 && other.x == item.x) {
						matches += 1;
						// Each item adds one match at most, so two matching items in a row give 2,
						// not 1.
						break;
					}
				}
			}
		}
		
		// A minimum of 0 or less always passes, even with no items selected.
		return matches >= getParam(PARAM_MINMATCH);
	}

}
