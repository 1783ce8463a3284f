/*
 * Sends the navigator front page as message 450: the item count from RoomNavigator, then each item
 * written by serializeFrontpageItem. Every item shares a common header, and what follows depends
 * on whether it points to a category, a guest room or a public room.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import java.util.List;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.NavigatorFrontpageItem;
import net.bradetra.habbo.rooms.RoomNavigator;
import net.bradetra.habbo.sessions.Session;

public class GetNavigatorFrontpageHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		List<NavigatorFrontpageItem> fpis = RoomNavigator.getInstance().getFrontpageItems();

		response.init(450);
		response.appendInt(fpis.size());

		for (NavigatorFrontpageItem fpi : fpis)
			serializeFrontpageItem(fpi, response);

		session.send(response);
	}

	/**
	 * Each item must have either a category or a room, because without a category fpi.room is
	 * dereferenced. fpi.name is written twice, in the first and fourth header string slots.
	 */
	private void serializeFrontpageItem(NavigatorFrontpageItem fpi, ServerMessage msg) {
		msg.appendInt(fpi.id);
		msg.appendStr(fpi.name);
		msg.appendStr(fpi.description);
		msg.appendBool(fpi.showDetails);
		msg.appendStr(fpi.name);
		msg.appendStr(fpi.imageExternal);
		msg.appendInt(fpi.parentId);
		// Items without a room, such as categories, report 0 users.
		msg.appendInt(fpi.room != null ? fpi.room.usersNow : 0);
		// entry type: 4 = category, 2 = guest room, 3 = other room
		msg.appendInt(fpi.category != null ? 4 : fpi.room.isGuestRoom() ? 2 : 3);

		if (fpi.category != null)
			msg.appendBool(false);
		else {
			// A guest room is serialized whole. A public room gets the image, two zeros, its
			// files, its capacity and its id, and a room that is neither adds nothing more.
			if (fpi.room.isGuestRoom())
				msg.appendObject(fpi.room);
			else if (fpi.room.isPublicRoom()) {
				msg.appendStr(fpi.imageExternal);
				msg.appendInt(0);
				msg.appendInt(0);
				msg.appendStr(fpi.room.files);
				msg.appendInt(fpi.room.usersMax);
				msg.appendInt(fpi.room.id);
			}
		}
	}
}
