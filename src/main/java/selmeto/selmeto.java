/*
 * Registers the Roller item class and a RoomInstancePulseHook on RoomInstance.onPulseBegin, so the
 * hook runs at the start of each room instance pulse. It also publishes ROLLER_INTERVAL as a
 * public static constant.
 */
package selmeto;

import net.bradetra.habbo.items.impl.RollerItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.rooms.instances.RoomInstance;

@ModuleInfo(name = "selmeto", description = "Adds support for roller furniture items in guestrooms. Rollers 'roll' on a set interval and move flooritems and avatars.", author = "Alex 'Sample'", url = "http://hotel.example/modules/selmeto/", version = "1.0.0", dependencies = {})
public final class selmeto extends Module {

	public static final int ROLLER_INTERVAL = 20000;
	
	/**
	 * Constructs the selmeto module.
	 */
	public selmeto() {
		getAutoLoader().itemImpl("Roller", RollerItem.class);
		getAutoLoader().eventListener(RoomInstance.onPulseBegin, new RoomInstancePulseHook());
	}
}
