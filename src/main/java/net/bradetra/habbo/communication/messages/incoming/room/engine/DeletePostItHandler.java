/*
 * Lets the room owner remove a post-it for good: the item id is looked up in the current room and,
 * if it is a PostItItem, the room picks it up and deletes it rather than returning it to an
 * inventory.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.impl.PostItItem;
import net.bradetra.habbo.sessions.Session;

public class DeletePostItHandler implements RequestHandler {
	@Override
	public void handle (Session session, ClientMessage request, ServerMessage response) {
		// Only hasRoomOwner passes; plain room rights are not enough here.
		if (!session.inRoom() || !session.getRoomUser().hasRoomOwner) {
			return;
		}
		
		Item item = session.getRoomInstance().getItem(request.readInt());
		if (item != null && item instanceof PostItItem) {
			session.getRoomInstance().pickupAndDeleteItem(item.id);
		}
	}
}
