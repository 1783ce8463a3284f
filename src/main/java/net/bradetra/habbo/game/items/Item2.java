package net.bradetra.habbo.game.items;

import net.bradetra.habbo.items.ItemDefinition;

/**
 * Bare item record holding Item's identity, ownership and state fields.
 */
public class Item2 {
    public int id;
    public ItemDefinition definition;
    public int ownerId;
    public int roomId;

    public String state;
    public String data;

    private boolean requiresDbUpdate;
}
