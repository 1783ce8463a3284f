package mod_messenger;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

/**
 * Removes the messenger from the session and tells online friends the user went offline.
 */
public class LogoutHook implements EventListener {
	@Override
	public boolean handle(Object subject, Object args) {
		Session session = (Session) subject;
		InstantMessenger messenger = (InstantMessenger) session.get("messenger");

		// Unset first, so friends looking the user up no longer find the messenger. The room exit
		// that follows logout then finds no messenger and sends nothing.
		if (messenger != null) {
			session.unset("messenger");
			messenger.goOffline();
		}
		return true;
	}
}
