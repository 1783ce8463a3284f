/*
 * Item redeemed for credits by the room owner: the definition's data, parsed as an integer, is
 * added to the user's credits. The credits are then saved and resent, and the item is picked up
 * and deleted.
 */
package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public class ExchangeItem extends Item {
	
	public ExchangeItem() {}
	
	@Override
	public boolean onToggle(final RoomUser user, final int instruction) {
		// Without a user, or for a user who is not the room owner, nothing happens and false is
		// returned.
		if(user != null && user.hasRoomOwner) {
			final int creditValue = GameUtil.parseInt(definition.data);
			
			user.getSession().getUser().credits += creditValue;
			user.getSession().getUser().saveCreditsAndPixels();
			user.getSession().sendCreditBalance();
			this.getRoom().pickupAndDeleteItem(this.id);
			return true;
		}
		return false;
	}

}
