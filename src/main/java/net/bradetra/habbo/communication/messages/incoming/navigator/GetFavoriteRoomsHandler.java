/*
 * Sends the sender's favorite rooms as message 451. The header holds 0, 6 and an empty string,
 * followed by the count and the serialized rooms, and each id in the session list "favorites" is
 * resolved through RoomManager.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.Session;

public class GetFavoriteRoomsHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		List<Integer> favorites = (List<Integer>) session.get("favorites");

		response.init(451);
		response.appendInt(0);
		response.appendInt(6);
		response.appendStr("");

		// Favorite ids whose room info is not found are left out, and from the count.
		List<Room> rooms = new ArrayList<Room>();
		for (int roomId : favorites) {
			Room room = RoomManager.getInstance().getRoomInfo(roomId);
			if (room != null)
				rooms.add(room);
		}

		// The count is written after the lookups so it matches the rooms appended. For example,
		// favorites [4, 9, 12] with 9 not found send a count of 2 and then rooms 4 and 12.
		response.appendInt(rooms.size());
		for (Room room : rooms)
			response.appendObject(room);

		session.send(response);
	}
}
