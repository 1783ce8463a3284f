/*
 * On each room pulse, fetches the room's engine stored under "rollerEngine" and updates it,
 * skipping rooms without one.
 */
package selmeto;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.rooms.instances.RoomInstance;

public class RoomInstancePulseHook implements EventListener {
	@Override
	public boolean handle(Object subject, Object args) throws Exception {
		RoomInstance room = (RoomInstance) subject;
		RollerEngine engine = (RollerEngine) room.get("rollerEngine");
		if (engine != null) {
			engine.update();
		}
		return true;
	}
}
