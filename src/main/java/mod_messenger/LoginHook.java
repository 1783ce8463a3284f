package mod_messenger;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

/**
 * Loads the user's messenger into the session and tells online friends the user came online.
 */
public class LoginHook implements EventListener {
	@Override
	public boolean handle(Object subject, Object args) {
		Session session = (Session) subject;

		InstantMessenger messenger = new InstantMessenger(session);
		messenger.initialize();
		session.set("messenger", messenger);
		messenger.updateStatus(true);
		return true;
	}
}
