/*
 * Lists the events of one category as message 451. The message holds the category id, the category
 * count from RoomEventManager, an empty string and the event count, then one fixed-layout block
 * per event built from the event and its room.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import java.util.List;

import melbevik.RoomEvent;
import melbevik.RoomEventManager;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetEventsHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		// The category id is read with readParseFixedInt, as in GetPopularRoomsHandler, not with
		// readInt.
		int categoryId = request.readParseFixedInt();
		List<RoomEvent> events = RoomEventManager.getInstance().getEventsForCategory(categoryId);

		response.init(451);
		response.appendInt(categoryId);
		response.appendInt(RoomEventManager.getInstance().getCategoryAmount());
		response.appendStr("");
		response.appendInt(events.size());

		// Each block mixes event fields (name, description, category, start time, tags) with
		// fields of the event's room. The constant true flags sit in the same places for every
		// event, so the block layout never varies.
		for (RoomEvent event : events) {
			response.appendInt(event.room.id);
			response.appendBool(true);
			response.appendStr(event.name);
			response.appendStr(event.room.ownerName);
			response.appendInt(event.room.state);
			response.appendInt(event.room.usersNow);
			response.appendInt(event.room.usersMax);
			response.appendStr(event.description);
			response.appendBool(true);
			response.appendBool(true);
			response.appendInt(event.room.rating);
			response.appendInt(event.categoryId);
			response.appendStr(event.startTime);
			response.appendStrList(event.tags);
			response.appendStr(event.room.icon);
			response.appendBool(true);
		}

		session.send(response);
	}
}
