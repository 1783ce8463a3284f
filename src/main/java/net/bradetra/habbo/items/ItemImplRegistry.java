/*
 * Holds the single shared registry that maps implementation names to Item subclasses.
 */
package net.bradetra.habbo.items;

import net.bradetra.habbo.core.Registry;

public final class ItemImplRegistry {
    private static final Registry<String, Class<? extends Item>> instance = new Registry<String, Class<? extends Item>>();

    public static final Registry<String, Class<? extends Item>> get() { return instance; }
}
