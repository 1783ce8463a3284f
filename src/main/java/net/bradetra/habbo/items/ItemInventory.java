/*
 * Keeps the items a session's user holds outside any room, keyed by item id in insertion order,
 * and tells the client when one is removed. reload rebuilds the map from stored rows owned by the
 * user with room id 0, while addItem and removeItem change it as items move in and out; addItem
 * can also persist the change.
 */
package net.bradetra.habbo.items;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.storage.DatabaseResult;

public final class ItemInventory {
    private final Session session;
    private final Map<Integer, Item> items;
    private List<Item> newItems;
    
    public ItemInventory(Session session) {
        this.session = session;
        this.items = new LinkedHashMap<Integer, Item>();
        this.newItems = new ArrayList<Item>(1);
    }
    
    public void clear() {
        items.clear();
    }
    
    public void reload() {
        // Clearing first drops entries that are no longer stored, so the map matches the query
        // result.
        clear();
        
        DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM items WHERE owner_id=" + session.getUser().id + " AND room_id=0");
        while(result.row()) {
            Item item = Item.parse(result);
            // Rows that Item.parse turns into null are skipped.
            if (item != null)
                items.put(item.id, item);
        }
        result.release();
    }
    
    public boolean containsItem(int itemId) {
        return items.containsKey(itemId);
    }
    
    public Item getItem(int itemId) {
        return items.get(itemId);
    }
    
    public void addItem(Item item, boolean save) {
        // Owner and room id 0 are set before insertion so the item looks like one reload would
        // load; with save false the change stays in memory.
        item.ownerId = session.getUser().id;
        item.roomId = 0;
        items.put(item.id, item);
        
        if (save) {
            item.update();
        }
    }
    
    public void removeItem(int itemId) {
        items.remove(itemId);
        // Message 99 carries the id to the client even when the id was not held.
        ServerMessage msg = new ServerMessage(99);
        msg.appendInt(itemId);
        session.send(msg);
    }
    
    public void refresh() {
        session.send(new ServerMessage(101));
    }
    
    /*
     * Getters/setters
     */
    
    public final Collection<Item> getItems() {
        // This is a live view of the map, so later adds and removes show through it.
        return items.values();
    }
    
    public final List<Item> getNewItems() {
        return newItems;
    }
}
