/*
 * Marks the session's messenger as in a room when its user enters one, which pushes that status to
 * online friends at once.
 */
package mod_messenger;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class RoomEnterHook implements EventListener {
	@Override
	public boolean handle(Object subject, Object args) {
		Session session = (Session) subject;
		InstantMessenger messenger = (InstantMessenger) session.get("messenger");

		if (messenger != null) {
			messenger.setInRoom(true);
		}
		return true;
	}
}
