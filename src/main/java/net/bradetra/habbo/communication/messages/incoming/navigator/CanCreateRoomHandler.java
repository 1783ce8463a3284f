/*
 * Answers every room-creation check with the same fixed reply, false and -1 in message 512,
 * whoever sends it; the request body is never read.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class CanCreateRoomHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		response.init(512);
		response.appendBool(false);
		response.appendInt(-1);
		session.send(response);
	}
}
