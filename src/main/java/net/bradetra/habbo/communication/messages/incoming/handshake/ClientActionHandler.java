/*
 * Reads four strings from the request and discards them. Nothing is sent back and no session state
 * changes.
 */
package net.bradetra.habbo.communication.messages.incoming.handshake;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class ClientActionHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		request.readStr();
		request.readStr();
		request.readStr();
		request.readStr();
	}

}
