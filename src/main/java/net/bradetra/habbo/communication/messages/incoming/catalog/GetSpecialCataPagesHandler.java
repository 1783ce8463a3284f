/*
 * Replies with message 612 made of eight constant integers, identical for every user; the request
 * payload is not read.
 */
package net.bradetra.habbo.communication.messages.incoming.catalog;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetSpecialCataPagesHandler implements RequestHandler {
	public void handle(final Session session, final ClientMessage request, ServerMessage response) {
		response.init(612);
		response.appendInt(1);
		response.appendInt(1);
		response.appendInt(1);
		response.appendInt(5);
		response.appendInt(1);
		response.appendInt(10000);
		response.appendInt(48);
		response.appendInt(7);
		session.send(response);
	}
}
