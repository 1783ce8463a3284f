/*
 * Answers every request by sending the caller's session one fixed notification text; the request
 * is never read and the supplied response object stays unused.
 */
package net.bradetra.habbo.communication.messages.incoming.infobus;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class EnterInfobusHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		session.sendNotif("Not implemented in this build of habbod.");
	}
	
}
