/*
 * Fires wired triggers when a session enters a room. The nested hook scans every item in that
 * room. It runs each enter-room trigger whose text is empty or equals the entering user's name,
 * and passes that session's room user.
 */
package net.bradetra.habbo.game.items.wired.triggers;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.items.Item;
import vallalia.WiredTrigger;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class WiredUserEntersRoomTrigger extends WiredTrigger {

	@Override
	protected int getInterface() {
		return 0x7;
	}

	@Override
	protected int getAmountOfParams() {
		return 0;
	}

	@Override
	protected boolean suppliesUser() {
		return true;
	}

	/**
	 * Expects the subject to be a Session that is already placed in a room. The args value is
	 * ignored.
	 */
	public static class RoomEnterHook implements EventListener {

		@Override
		public boolean handle(Object subject, Object args) throws Exception {
			Session session = (Session) subject;
			RoomUser user = session.getRoomUser();
			for (Item item : session.getRoomInstance().getAllItems()) {
				if (item instanceof WiredUserEntersRoomTrigger) {
					WiredUserEntersRoomTrigger trigger = (WiredUserEntersRoomTrigger) item;
					// An empty text matches everyone. Otherwise only an exact, case-sensitive
					// username match fires.
					if (trigger.getText().isEmpty() || session.getUser().username.equals(trigger.getText())) {
						trigger.execute(user);
					}
				}
			}
			// Returns true whether or not any trigger fired.
			return true;
		}
		
	}
}
