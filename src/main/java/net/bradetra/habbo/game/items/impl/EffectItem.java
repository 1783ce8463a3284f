/*
 * On purchase, grants the owner's session an effect numbered by the definition's display id, for
 * 3600, through the session's "effects" inventory.
 */
package net.bradetra.habbo.game.items.impl;

import java.util.List;

import net.bradetra.habbo.items.Item;
import mod_effects.EffectInventory;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;

public final class EffectItem extends Item {
	
	public EffectItem() {}
	
	@Override
	public void onPurchase(final List<Item> shipping) {
		final Session session = SessionManager.getInstance().getSessionByUserId(ownerId);
		final EffectInventory inventory = (EffectInventory) session.get("effects");
		// Nothing is granted when the session holds no effects inventory.
		if(inventory != null) inventory.addEffect(definition.displayId, 3600);
	}

}
