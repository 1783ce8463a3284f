/*
 * Item interactor over plain items with an empty pulse handler.
 */
package net.bradetra.habbo.game.items;

import net.bradetra.habbo.items.Item;

public class WiredItem extends ItemInteractor<Item> {

	@Override
	public void onPulse() {
	}

}
