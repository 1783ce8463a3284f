package net.bradetra.habbo.items;

/**
 * Generic item implementation, used when no implementation is specified.
 * This will fall back immediately to default implementation.
 */
public final class GenericItem extends Item {
}
