package net.bradetra.habbo.communication.messages.incoming.users;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.users.User;
import net.bradetra.habbo.users.UserManager;

/**
 * The user no longer hears the named user's chat in rooms, until unignored or logged out. The
 * ignored user ids are the session's "ignored" set.
 */
public class IgnoreUserHandler implements RequestHandler {
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		User target = UserManager.getInstance().getUserByUsername(request.readStr(), true);
		if (target == null || target.id == session.getUser().id)
			return;
		
		getIgnoredUsers(session).add(target.id);
		response.init(419);
		response.appendInt(1);
		session.send(response);
	}
	
	@SuppressWarnings("unchecked")
	public static Set<Integer> getIgnoredUsers(Session session) {
		if (!session.has("ignored"))
			session.set("ignored", ConcurrentHashMap.newKeySet());
		return (Set<Integer>) session.get("ignored");
	}
}
