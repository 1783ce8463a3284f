/*
 * On login, stores mod_tags.getTagsForUser for the session's user under the "tags" session key.
 */
package mod_tags;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class LoginHook implements EventListener {

	@Override
	public boolean handle(Object subject, Object args) {
		Session session = (Session) subject;
		session.set("tags", mod_tags.getTagsForUser(session.getUser().id));
		
		return true;
	}

}
