/*
 * Builds a trophy's stored state from the buyer's username, the current date and the purchase
 * text, joined by tab characters, so the three parts can be split apart again on tab.
 */
package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.users.User;
import net.bradetra.habbo.util.GameUtil;

public final class TrophyItem extends Item
{
    @Override
    public String processPurchaseDataToState(User user, String purchaseData)
    {
    	return new StringBuilder(String.valueOf(user.username)).append('\t')
                                                          .append(GameUtil.getCurrentDate()).append('\t')
                                                          .append(purchaseData).toString();
    }
}
