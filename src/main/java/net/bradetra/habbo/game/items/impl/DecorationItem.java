/*
 * Turns purchase data into stored state: a float for definitions whose data is "landscape", an
 * integer otherwise, so "07" becomes "7".
 */
package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.users.User;

public final class DecorationItem extends Item {
	
	public DecorationItem() {}
	
	@Override
	public String processPurchaseDataToState(final User user, final String purchaseData) {
		try {
			if(definition.data.equals("landscape"))
				return Float.toString(Float.parseFloat(purchaseData));
			else
				return Integer.toString(Integer.parseInt(purchaseData));
		} catch(Exception ex) {
			// Any parse failure ends here with Item.ERROR_DATA.
			return Item.ERROR_DATA;
		}
	}

}
