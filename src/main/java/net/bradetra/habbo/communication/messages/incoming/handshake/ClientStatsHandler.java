/*
 * Reads one integer from the request and discards it. No reply is sent and no state changes.
 */
package net.bradetra.habbo.communication.messages.incoming.handshake;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class ClientStatsHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		request.readInt();
	}

}
