/*
 * Consumes the search query string from the request. Nothing is looked up and nothing is sent
 * back.
 */
package net.bradetra.habbo.communication.messages.incoming.help;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class SearchHelpTopicsHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		request.readStr(); // search query
		// TODO Implement
	}
	
}
