/*
 * Accepts this marketplace request and does nothing with it: no field is read, and the response is
 * neither initialised nor sent, so the client gets no reply.
 */
package net.bradetra.habbo.communication.messages.incoming.marketplace;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class MarketplacePurchaseHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
	}
	
}
