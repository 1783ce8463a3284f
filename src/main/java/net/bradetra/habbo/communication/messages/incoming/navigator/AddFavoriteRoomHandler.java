/*
 * Adds a guest room to the sender's favorites, both in the session list "favorites" and through
 * calmevel.addFavoriteRoomForUser, then echoes the room id with true as message 459.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import java.util.List;

import calmevel.calmevel;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.Session;

public class AddFavoriteRoomHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		List<Integer> favorites = (List<Integer>) session.get("favorites");
		Integer roomId = request.readInt();
		Room room = RoomManager.getInstance().getRoomInfo(roomId);

		// Rejects unknown rooms, rooms that are not guest rooms, ids already in the list and a
		// list already at MAX_FAVS_PER_USER. Any of these sends generic error -9001, and nothing
		// is stored.
		if (room != null && room.isGuestRoom() && !favorites.contains(roomId) && favorites.size() < calmevel.MAX_FAVS_PER_USER) {
			favorites.add(roomId);
			calmevel.addFavoriteRoomForUser(session.getUser().id, roomId);

			response.init(459);
			response.appendInt(roomId);
			response.appendBool(true);
			session.send(response);
		} else
			session.sendGenericError(-9001);
	}
}
