/*
 * Replies with message 455 holding the home room id of the session's user; the request body is not
 * read.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetHomeRoomHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		response.init(455);
		response.appendInt(session.getUser().homeRoomId);
		session.send(response);
	}
}
