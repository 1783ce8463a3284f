/*
 * Answers the request with a fixed notice to the sender; the request payload is not read and the
 * supplied response is not used.
 */
package net.bradetra.habbo.communication.messages.incoming.avatar;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class ChangeUsernameHandler implements RequestHandler {
	public void handle(final Session session, final ClientMessage request, ServerMessage response) {
		session.sendNotif("Not implemented in this build of habbod.");
	}
}
