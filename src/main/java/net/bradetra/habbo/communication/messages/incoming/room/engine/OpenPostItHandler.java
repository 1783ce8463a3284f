/*
 * Shows a post-it's contents to the requester alone: message 48 carries the item id, then the
 * item's state, a space, and its data.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.impl.PostItItem;
import net.bradetra.habbo.sessions.Session;

public class OpenPostItHandler implements RequestHandler {
	@Override
	public void handle (Session session, ClientMessage request, ServerMessage response) {
		Item item = session.getRoomInstance().getItem(request.readInt());
		// Only the id is read; a missing item or any item that is not a post-it sends nothing.
		if (item != null && item instanceof PostItItem) {
			response.init(48);
			response.appendStr(item.id);
			response.append(item.state);
			response.append(' ');
			response.appendStr(item.data);
			session.send(response);
		}
	}
}
