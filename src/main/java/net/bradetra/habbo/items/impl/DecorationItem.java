/*
 * Turns purchase input into the item's state: a float for definitions whose data is "landscape",
 * an integer otherwise, and Item.ERROR_DATA when parsing fails.
 */
package net.bradetra.habbo.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.users.User;

public final class DecorationItem extends Item {

    @Override
    public String processPurchaseDataToState(User user, String purchaseData) {
        try {
            if (definition.data.equals("landscape"))
                return Float.toString(Float.parseFloat(purchaseData)); // to validate data
            
            return Integer.toString(Integer.parseInt(purchaseData)); // to validate data
        } catch (Exception ex) {
            return Item.ERROR_DATA;
        }
    }
}
