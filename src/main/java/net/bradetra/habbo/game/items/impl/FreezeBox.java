package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.items.Item;

/**
 * Adds no behaviour of its own to Item.
 */
public class FreezeBox extends Item {
	
	public FreezeBox() {}

}
