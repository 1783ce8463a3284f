/*
 * Keeps an insertion-ordered map from item id to Item for one session's user, holding the items
 * that user owns outside any room (room_id 0). reload rebuilds the map from the items table, and
 * addItem and removeItem change it. removeItem also sends the session a message 99 carrying the
 * id, and refresh sends a bare message 101.
 */
package net.bradetra.habbo.game.items;

import net.bradetra.habbo.items.Item;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.storage.DatabaseResult;

public final class ItemInventory {
	
	private final Session session;
	private final Map<Integer, Item> items;
	
	public ItemInventory(final Session session) {
		this.session = session;
		items = new LinkedHashMap<Integer, Item>();
	}
	
	public void clear() {
		items.clear();
	}
	
	public void reload() {
		clear();
		final DatabaseResult result = habbod.getInstance().getDb().query(new StringBuilder("SELECT * FROM items WHERE owner_id=").append(session.getUser().id).append(" AND room_id=0").toString());
		while(result.row()) {
			final Item item = Item.parse(result);
			// Rows that Item.parse turns into null are skipped, and a later row with the same id
			// replaces an earlier one.
			if(item != null) items.put(item.id, item);
		}
		result.release();
	}
	
	public boolean containsItem(final int itemId) {
		return items.containsKey(itemId);
	}
	
	public Item getItem(final int itemId) {
		return items.get(itemId);
	}
	
	public void addItem(final Item item, final boolean save) {
		// Taking an item in reassigns it to this user and to room 0, so it matches the query
		// reload uses.
		item.ownerId = session.getUser().id;
		item.roomId = 0;
		items.put(item.id, item);
		if(save) item.update();
	}
	
	public void removeItem(final int itemId) {
		items.remove(itemId);
		final ServerMessage msg = new ServerMessage(99);
		msg.appendInt(itemId);
		session.send(msg);
	}
	
	public void refresh() {
		session.send(new ServerMessage(101));
	}
	
	public final Collection<Item> getItems() {
		return items.values();
	}

}
