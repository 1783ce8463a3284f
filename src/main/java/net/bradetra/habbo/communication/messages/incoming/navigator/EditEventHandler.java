/*
 * Updates the name, description, tags and, when it changed, the category of the event attached to
 * the sender's room. The result is then broadcast to the whole room as the message built by
 * RoomEvent.createMsg.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import melbevik.RoomEvent;
import melbevik.RoomEventManager;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class EditEventHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.inRoom())
			return;

		RoomEvent event = (RoomEvent) session.getRoomInstance().get("event");

		// Only a user flagged hasRoomOwner may edit, and only while the room has an event;
		// otherwise the request body is not read.
		if (event != null && session.getRoomUser().hasRoomOwner) {
			// The category id is read first because it comes first in the message. It is applied
			// after the text fields, through updateEventCategory, and only when it differs from
			// the current one.
			int newCategoryId = request.readInt();

			event.name = SecurityUtil.filterStr(request.readStr());
			event.description = SecurityUtil.filterStr(request.readStr());
			event.tags = SecurityUtil.filterStrArray(request.readStrArray());

			if (newCategoryId != event.categoryId)
				RoomEventManager.getInstance().updateEventCategory(event, newCategoryId);

			session.getRoomInstance().broadcast(RoomEvent.createMsg(event));
		}
	}
}
