/*
 * Puts a post-it from the user's inventory onto a wall for users with room rights. The item id and
 * wall position are read, the item must be a PostItItem, and the result of placeWallItem decides
 * whether it leaves the inventory.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.impl.PostItItem;
import net.bradetra.habbo.sessions.Session;

public class PlacePostItHandler implements RequestHandler {
	@Override
	public void handle (Session session, ClientMessage request, ServerMessage response) {
		if (!session.getRoomUser().hasRoomRights) return;
		
		int itemId = request.readInt();
		String position = request.readStr();
		
		Item item = session.getItemInventory().getItem(itemId);
		if (item == null || !(item instanceof PostItItem)) return;
		
		// A failed placement leaves the post-it in the inventory.
		if (session.getRoomInstance().placeWallItem(item, position, session)) {
			session.getItemInventory().removeItem(item.id);
		}
	}
}
