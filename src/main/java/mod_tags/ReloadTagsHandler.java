/*
 * Handles a remote command whose payload is a user id, refreshing that user's "tags" session
 * value.
 */
package mod_tags;

import net.bradetra.habbo.remote.RemoteCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;

public class ReloadTagsHandler implements
		RemoteCommandHandler {

	@Override
	public void handle(String payload) {
		// A payload that is not a decimal integer makes parseInt throw NumberFormatException.
		int userId = Integer.parseInt(payload);
		Session session = SessionManager.getInstance().getSessionByUserId(userId);
		// Users without a session are skipped.
		if (session != null) {
			session.set("tags", mod_tags.getTagsForUser(session.getUser().id));
		}
	}

}
