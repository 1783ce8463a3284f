/*
 * Answers every call with the same fixed notification through sendNotif. Nothing is read from the
 * request and no other state is touched.
 */
package net.bradetra.habbo.communication.messages.incoming.help;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class SummonGuideHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		session.sendNotif("Not implemented in this build of habbod.");
		return;
	}

}
