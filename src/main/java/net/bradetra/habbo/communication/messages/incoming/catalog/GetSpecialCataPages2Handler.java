/*
 * Replies with message 620 built entirely from constants, so every user gets the same bytes and
 * the request payload is never read.
 */
package net.bradetra.habbo.communication.messages.incoming.catalog;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetSpecialCataPages2Handler implements RequestHandler {
	public void handle(final Session session, final ClientMessage request, ServerMessage response) {
		response.init(620);
		response.appendInt(1);
		response.appendInt(1);
		// Three runs follow, each preceded by a number equal to its length: 10 then 3064 through
		// 3073, 7 then 0 through 6, and 11 then 0 through 10.
		response.appendInt(10);
		response.appendInt(3064);
		response.appendInt(3065);
		response.appendInt(3066);
		response.appendInt(3067);
		response.appendInt(3068);
		response.appendInt(3069);
		response.appendInt(3070);
		response.appendInt(3071);
		response.appendInt(3072);
		response.appendInt(3073);
		response.appendInt(7);
		response.appendInt(0);
		response.appendInt(1);
		response.appendInt(2);
		response.appendInt(3);
		response.appendInt(4);
		response.appendInt(5);
		response.appendInt(6);
		response.appendInt(11);
		response.appendInt(0);
		response.appendInt(1);
		response.appendInt(2);
		response.appendInt(3);
		response.appendInt(4);
		response.appendInt(5);
		response.appendInt(6);
		response.appendInt(7);
		response.appendInt(8);
		response.appendInt(9);
		response.appendInt(10);
		response.appendInt(1);
		session.send(response);
	}
}
