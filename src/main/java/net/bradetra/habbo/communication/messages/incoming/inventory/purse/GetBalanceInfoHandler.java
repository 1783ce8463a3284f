/*
 * Answers a balance request by pushing two separate messages through session helpers, credits
 * first and then pixels; the request and response arguments are unused.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.purse;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetBalanceInfoHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		session.sendCreditBalance();
		session.sendPixelBalance();
	}
	
}
