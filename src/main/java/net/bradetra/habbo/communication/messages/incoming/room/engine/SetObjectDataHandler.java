/*
 * Toggles an item in the user's room: it reads the item id and an optional instruction, then calls
 * the item's toggle with the room user.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;

public class SetObjectDataHandler implements RequestHandler {
	@Override
	public void handle (Session session, ClientMessage request, ServerMessage response) {
		if (!session.inRoom()) return;
		
		int itemId = request.readInt();
		// The instruction is read only when bytes remain; a request holding just the id uses 0.
		int instruction = request.remaining() > 0 ? request.readInt() : 0; 
		Item item = session.getRoomInstance().getItem(itemId);
		
		if (item != null) {
			item.toggle(session.getRoomUser(), instruction);
		}
	}
}
