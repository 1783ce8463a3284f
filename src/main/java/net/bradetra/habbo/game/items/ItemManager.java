/*
 * Singleton holding item definitions loaded from the itemdefinitions table, plus item lookups that
 * query the items table directly. reloadDefinitions fills a new map and replaces the field only
 * once the map is complete, exposing it read-only. Until the first reload the map is empty and
 * every definition lookup returns null. Each item query parses rows with Item.parse and releases
 * the result before returning.
 */
package net.bradetra.habbo.game.items;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.ItemDefinition;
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
	
	private Map<Integer, ItemDefinition> definitions = Collections.emptyMap();
	
	private ItemManager() {}
	
	public void reloadDefinitions() {
		final Map<Integer, ItemDefinition> tmpDefinitions = new HashMap<Integer, ItemDefinition>();
		final DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM itemdefinitions");
		while(result.row()) {
			final ItemDefinition definition = ItemDefinition.parse(result);
			// A repeated definition id keeps the last row read.
			tmpDefinitions.put(definition.id, definition);
		}
		result.release();
		definitions = Collections.unmodifiableMap(tmpDefinitions);
		
		Logger.getInstance().info("ItemMgr", String.format("Reloaded %d item definitions.", definitions.size()));
	}
	
	public ItemDefinition getDefinition(final int definitionId) {
		return definitions.get(definitionId);
	}
	
	/**
	 * Matches the exact implementation class, so definitions of subclasses of cls are not
	 * included; a new list is built on each call and is empty when nothing matches.
	 */
	public List<ItemDefinition> getDefinitionsByClass(final Class<? extends Item> cls) {
		final List<ItemDefinition> definitions = new ArrayList<ItemDefinition>();
		for(ItemDefinition definition : this.definitions.values())
			if(definition.getImplClass() == cls)
				definitions.add(definition);
		return definitions;
	}
	
	public Collection<ItemDefinition> getAllDefinitions() {
		return definitions.values();
	}
	
	public void storeItem(final Item item) {
		// Only items without a positive id are inserted, and the generated key becomes their id;
		// an item that already has an id is left untouched, and room_id is not part of the insert.
		if(item.id <= 0)
			item.id = habbod.getInstance().getDb().executeReturnKey(new StringBuilder("INSERT INTO items(definition_id,owner_id,state,data) VALUES (")
				.append(item.definition.id).append(",").append(item.ownerId).append(",'").append(SQLHelper.escape(item.state)).append("','").append(SQLHelper.escape(item.data)).append("')").toString());
	}
	
	public Item getItem(final int itemId) {
		final DatabaseResult result = habbod.getInstance().getDb().query(new StringBuilder("SELECT * FROM items WHERE id=").append(itemId).toString());
		// Null when no row has this id; Item.parse may also give null for a row it cannot build.
		final Item item = result.row() ? Item.parse(result) : null;
		result.release();
		return item;
	}
	
	public List<Item> getItemsForRoom(final int roomId) {
		final List<Item> items = new ArrayList<Item>();
		final DatabaseResult result = habbod.getInstance().getDb().query(new StringBuilder("SELECT * FROM items WHERE room_id=").append(roomId).toString());
		while(result.row()) {
			final Item item = Item.parse(result);
			if(item != null) items.add(item);
		}
		result.release();
		return items;
	}
	
	/**
	 * Gives -1 when the item is not found, otherwise its stored room id, which is 0 for an item
	 * held in an inventory.
	 */
	public int getTeleporterRoomId(final int itemId) {
		final Item item = getItem(itemId);
		if(item == null) return -1;
		else return item.roomId;
	}
	
	private static final ItemManager instance = new ItemManager();

	public final static ItemManager getInstance() {
		return instance;
	}

}
