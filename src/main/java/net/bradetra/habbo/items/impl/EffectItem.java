/*
 * On purchase, adds an effect with the definition's display id and duration 3600 to the effect
 * inventory stored under "effects" in the owner's session; it does nothing if that inventory is
 * absent and never calls super.onPurchase.
 */
package net.bradetra.habbo.items.impl;

import java.util.List;

import mod_effects.EffectInventory;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;

public final class EffectItem extends Item {
    
    @Override
    public void onPurchase(List<Item> shipping) {
        // The session is found by owner id, so the owner must be online.
        Session session = SessionManager.getInstance().getSessionByUserId(ownerId);
        EffectInventory inventory = (EffectInventory) session.get("effects");
        if (inventory != null)
            inventory.addEffect(definition.displayId, 3600); // 1 hour
    }
}
