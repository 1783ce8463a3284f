/*
 * Removes a user, found by username, from the session's ignored set kept by IgnoreUserHandler.
 * Reply 419 with status 3 is sent only when the id was in the set; unknown names or users not
 * ignored get no reply.
 */
package net.bradetra.habbo.communication.messages.incoming.users;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.users.User;
import net.bradetra.habbo.users.UserManager;

public class UnignoreUserHandler implements RequestHandler {
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		User target = UserManager.getInstance().getUserByUsername(request.readStr(), true);
		if (target != null && IgnoreUserHandler.getIgnoredUsers(session).remove(target.id)) {
			response.init(419);
			response.appendInt(3);
			session.send(response);
		}
	}
}
