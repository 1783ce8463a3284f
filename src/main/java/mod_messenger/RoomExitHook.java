package mod_messenger;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

/**
 * Runs while the session is still linked to the room, so the in-room state is set explicitly
 * rather than read from the session.
 */
public class RoomExitHook implements EventListener {
	@Override
	public boolean handle(Object subject, Object args) {
		Session session = (Session) subject;
		InstantMessenger messenger = (InstantMessenger) session.get("messenger");

		if (messenger != null) {
			messenger.setInRoom(false);
		}
		return true;
	}
}
