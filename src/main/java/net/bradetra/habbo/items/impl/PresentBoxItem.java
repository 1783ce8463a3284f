/*
 * Item subclass that adds no behaviour of its own.
 */
package net.bradetra.habbo.items.impl;

import net.bradetra.habbo.items.Item;

public final class PresentBoxItem extends Item {
}
