/*
 * Hands the whole request to a new GetSessionParametersHandler with the same session, request and
 * response, so both messages get identical handling.
 */
package net.bradetra.habbo.communication.messages.incoming.handshake;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class InitCryptoHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		new GetSessionParametersHandler().handle(session, request, response);
	}

}
