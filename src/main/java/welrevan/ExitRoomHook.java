/*
 * When a session leaves a room, ends any trade stored in it, naming that session as the one that
 * closed it.
 */
package welrevan;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class ExitRoomHook implements EventListener {

	@Override
	public boolean handle(Object subject, Object args) {
		Session session = (Session) subject;
		Trade trade = (Trade) session.get("trade");
		if (trade != null)
			trade.end(session);
		
		return true;
	}

}
