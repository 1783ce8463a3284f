/*
 * Lets the room owner take an item out of the room: pickupItem removes it from the room instance,
 * and a returned item is added to the session's inventory, which is then refreshed.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;

public class PickupItemHandler implements RequestHandler {
	@Override
	public void handle (Session session, ClientMessage request, ServerMessage response) {
		if (!session.getRoomUser().hasRoomOwner) return;
		
		boolean isFloorItem = request.readInt() == 2;
		int itemId = request.readInt();
		
		// A null result means nothing was picked up, and the inventory is left untouched.
		Item item = session.getRoomInstance().pickupItem(itemId, session);
		if (item != null) {
			session.getItemInventory().addItem(item, true);
			session.getItemInventory().refresh();
		}
	}
}
