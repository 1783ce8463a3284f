/*
 * On login, stores an empty list under "ratedRooms" in the session, which the room-content hook
 * reads.
 */
package telrivio;

import java.util.ArrayList;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class LoginHook implements EventListener {
	@SuppressWarnings("unchecked")
	@Override
	public boolean handle(Object subject, Object args) {
		Session session = (Session) subject;
		session.set("ratedRooms", new ArrayList<Integer>(0));
		return true;
	}

}
