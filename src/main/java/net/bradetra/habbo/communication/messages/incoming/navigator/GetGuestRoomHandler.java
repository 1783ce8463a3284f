/*
 * Sends the info of one guest room as message 454, echoing the boolean read from the request ahead
 * of the serialized room.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.Session;

public class GetGuestRoomHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		int roomId = request.readInt();
		boolean flag = request.readBool();
		Room room = RoomManager.getInstance().getRoomInfo(roomId);

		// Unknown room ids and rooms that are not guest rooms get no reply.
		if (room != null && room.isGuestRoom()) {
			response.init(454);
			response.appendBool(flag);
			response.appendObject(room);
			session.send(response);
		}
	}
}
