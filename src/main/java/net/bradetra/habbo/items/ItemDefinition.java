package net.bradetra.habbo.items;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.storage.DatabaseResult;

public final class ItemDefinition {
    public int id;
    public String sprite;
    public int displayId;
    public int inventoryType;
    public String color;
    public byte length;
    public byte width;
    public float height;
    private char[] flags;
    private Class<? extends Item> implClass;
    public String data;

    public String name;
    public String description;

    /**
     * The type is the first flag lowercased, so flags "SC" give 's'. The type flag must come
     * first.
     */
    public char getType() {
        return Character.toLowerCase(flags[0]);
    }

    /**
     * Exact, case-sensitive match. parse uppercases the flags, so pass the uppercase EItemFlags
     * constants.
     */
    public boolean is(char flag) {
        for (int i = 0; i < flags.length; i++) {
            if (flags[i] == flag) {
                return true;
            }
        }

        return false;
    }

    /* STATIC DB PARSER */

    public static ItemDefinition parse(DatabaseResult result) {
        final ItemDefinition def = new ItemDefinition();

        def.id = result.getInt("id");
        def.sprite = result.getString("sprite");
        def.displayId = result.getInt("sprite_id");
        def.inventoryType = result.getInt("inventorytype");
        def.color = result.getString("color");
        def.length = result.getByte("length");
        def.width = result.getByte("width");
        def.height = result.getFloat("height");
        // Appending 'T' gives every definition ALLOW_TRADE; an empty column yields just "T".
        def.flags = (result.getString("flags") + EItemFlags.ALLOW_TRADE).toUpperCase().toCharArray();
        def.name = result.getString("name");
        def.description = result.getString("description");

        def.loadImplClass(result.getString("class"));

        def.data = result.getString("data");

        return def;
    }

    /**
     * Looks up the implementation class by name in the registry. Names that
     * are not registered are logged and leave the class unset, so the
     * definition falls back to GenericItem.
     *
     * @param name Class name
     */
    @SuppressWarnings("unchecked")
    private void loadImplClass(String name) {
        implClass = null;

        if (name != null && name.length() > 0) {
            implClass = ItemImplRegistry.get().lookup(name);

            if (implClass == null) {
                Logger.getInstance().warning("ItemDefinition", String.format("Implementation '%s' is not in the registry, any missing modules? Falling back to GenericItem.", name));
            }
        }
    }

    /**
     * Returns class to be instantiated for a new Item.
     *
     * @return Class or null if default class should be used.
     */
    public Class<? extends Item> getImplClass() {
        return implClass;
    }

    /**
     * Falls back to GenericItem when no class is set or reflection fails. Implementations need an
     * accessible no-argument constructor.
     */
    public Item newInstance() {
        Item item = null;

        if (implClass != null) {
            try {
                item = implClass.newInstance();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (item == null) {
            item = new GenericItem();
        }

        item.definition = this;

        return item;
    }
}
