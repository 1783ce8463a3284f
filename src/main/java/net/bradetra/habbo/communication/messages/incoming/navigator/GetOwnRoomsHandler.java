/*
 * Sends the rooms that RoomManager lists for the sender's user id as message 451. The header holds
 * 0, 5 and an empty string, followed by the count and the serialized rooms; the request body is
 * not read.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import java.util.List;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.Session;

public class GetOwnRoomsHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		List<Room> rooms = RoomManager.getInstance().getRoomsForUser(session.getUser().id);

		response.init(451);
		response.appendInt(0);
		response.appendInt(5);
		response.appendStr("");
		response.appendInt(rooms.size());

		for (Room room : rooms)
			response.appendObject(room);

		session.send(response);
	}
}
