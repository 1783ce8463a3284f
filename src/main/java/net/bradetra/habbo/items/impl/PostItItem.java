/*
 * Note item whose purchase sets state to welrifen.getDefaultColor() and empties data before the
 * usual purchase handling, and which refuses every pickup.
 */
package net.bradetra.habbo.items.impl;

import java.util.List;

import welrifen.welrifen;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;

public final class PostItItem extends Item {

    @Override
    public void onPurchase(List<Item> shipping) {
        state = welrifen.getDefaultColor();
        data = "";
        super.onPurchase(shipping);
    }

    @Override
    public boolean onPickup(Session session) {
        return false;
    }
}
