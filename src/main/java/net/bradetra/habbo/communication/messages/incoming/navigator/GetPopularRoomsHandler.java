/*
 * Sends a room list as message 451 for the category id read from the request, where category -1
 * means the busiest guest rooms from RoomNavigator.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import java.util.List;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomCategory;
import net.bradetra.habbo.rooms.RoomNavigator;
import net.bradetra.habbo.sessions.Session;

public class GetPopularRoomsHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		int categoryId = request.readParseFixedInt();
		List<Room> rooms;

		// -1 selects getBusiestGuestRooms; any other id must name a known category, and that
		// category's room list is sent.
		if (categoryId == -1) {
			rooms = RoomNavigator.getInstance().getBusiestGuestRooms();
		} else {
			RoomCategory category = RoomNavigator.getInstance().getCategory(categoryId);

			// An unknown category id gets no reply.
			if (category == null)
				return;

			rooms = category.rooms;
		}

		response.init(451);
		// The requested id is echoed back, so a request for -1 is answered with -1.
		response.appendInt(categoryId);
		response.appendInt(1);
		response.appendStr("");
		response.appendInt(rooms.size());

		for (Room room : rooms)
			response.appendObject(room);

		session.send(response);
	}
}
