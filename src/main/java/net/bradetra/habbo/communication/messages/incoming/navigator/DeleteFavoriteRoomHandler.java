/*
 * Removes a room id from the sender's favorites, both from the session list "favorites" and
 * through calmevel.removeFavoriteRoomForUser, then confirms with message 459 carrying the id and
 * false.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import java.util.List;

import calmevel.calmevel;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class DeleteFavoriteRoomHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		List<Integer> favorites = (List<Integer>) session.get("favorites");
		Integer roomId = request.readInt();

		// An id that is not in the list gets no reply at all.
		if (favorites.contains(roomId)) {
			// roomId is an Integer, so remove(Object) drops the matching value rather than the
			// element at that index.
			favorites.remove(roomId);
			calmevel.removeFavoriteRoomForUser(session.getUser().id, roomId);
			response.init(459);
			response.appendInt(roomId);
			response.appendBool(false);
			session.send(response);
		}
	}
}
