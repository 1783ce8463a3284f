/*
 * Bought with state "FFFFFF" and empty data, and refuses pickup.
 */
package net.bradetra.habbo.game.items.impl;

import java.util.List;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;

public final class PostItItem extends Item {
	
	public PostItItem() {}
	
	@Override
	public void onPurchase(final List<Item> shipping) {
		this.state = "FFFFFF";
		this.data = "";
		// The fields are set before the base purchase handling runs, so it sees these values.
		super.onPurchase(shipping);
	}
	
	@Override
	public boolean onPickup(final Session session) {
		return false;
	}
	
}
