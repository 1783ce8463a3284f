/*
 * Singleton that holds item definitions loaded from storage and looks items up in the database.
 * Definitions start as an empty map, and reloadDefinitions replaces the whole map instead of
 * editing it in place. Items are not cached: getItem and getItemsForRoom query on every call.
 * storeItem inserts only an item that has no id yet and writes the generated key back into it.
 */
package net.bradetra.habbo.items;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;

public final class ItemManager {
    private Map<Integer, ItemDefinition> definitions;
    
    private ItemManager() {
        // The map stays empty until reloadDefinitions runs, so getDefinition returns null before
        // then.
        definitions = Collections.emptyMap();
    }
    
    public void reloadDefinitions() {
        // The new map is filled locally and swapped in only after all rows are read, so the
        // previous definitions stay in place during the reload.
        Map<Integer, ItemDefinition> tmpDefinitions = new HashMap<Integer, ItemDefinition>();
        
        DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM itemdefinitions");
        while(result.row()) {
            ItemDefinition definition = ItemDefinition.parse(result);
            // A later row with the same id replaces an earlier one.
            tmpDefinitions.put(definition.id, definition);
        }
        result.release();
        
        definitions = Collections.unmodifiableMap(tmpDefinitions);
        
        Logger.getInstance().info("ItemMgr", String.format("Reloaded %d item definitions.", definitions.size()));
    }
    
    public ItemDefinition getDefinition(int definitionId) {
        return definitions.get(definitionId);
    }
    
    public List<ItemDefinition> getDefinitionsByClass(Class<? extends Item> cls) {
        List<ItemDefinition> definitions = new ArrayList<ItemDefinition>();
        
        for (ItemDefinition definition : this.definitions.values()) {
            // Class identity is compared with ==, so definitions whose class is a subclass of cls
            // are not returned.
            if (definition.getImplClass() == cls)
                definitions.add(definition);
        }
        
        return definitions;
    }
    
    public Collection<ItemDefinition> getAllDefinitions() {
        return definitions.values();
    }
    
    public void storeItem(Item item) {
        // Only ids of 0 or below trigger an insert, and the returned key becomes the id, so
        // calling this again on the same item does nothing.
        if (item.id <= 0)
            item.id = habbod.getInstance().getDb().executeReturnKey("INSERT INTO items(definition_id,owner_id,state,data) VALUES (" + item.definition.id + "," + item.ownerId + ",'" + SQLHelper.escape(item.state) + "','" + SQLHelper.escape(item.data) + "')");
    }
    
    public Item getItem(int itemId) {
        DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM items WHERE id=" + itemId);
        // Gives null when no row matches; otherwise gives whatever Item.parse returns for the row.
        Item item = (result.row()) ? Item.parse(result) : null;
        result.release();
        return item;
    }
    
    public List<Item> getItemsForRoom(int roomId) {
        List<Item> items = new ArrayList<Item>();
        
        DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM items WHERE room_id=" + roomId);
        while (result.row()) {
            Item item = Item.parse(result);
            // Unparsable rows are left out, so the list can be shorter than the row count.
            if (item != null)
                items.add(item);
        }
        result.release();
        
        return items;
    }
    
    /*
     * Common stuff
     */
    
    private static final ItemManager instance = new ItemManager();
    
    public static final ItemManager getInstance() {
        return instance;
    }
}
