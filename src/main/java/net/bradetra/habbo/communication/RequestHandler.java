/*
 * Contract for client request handlers: each call gets the sending session, the incoming
 * ClientMessage and a ServerMessage for the response.
 */
package net.bradetra.habbo.communication;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public interface RequestHandler {

	public void handle(Session session, ClientMessage request, ServerMessage response);
	
}
