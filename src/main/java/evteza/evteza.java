/*
 * Enables room dimmer items. The "RoomDimmer" implementation name maps to RoomDimmerItem, and
 * message ids 341, 342 and 343 route to handlers for getting dimmer data, updating the dimmer and
 * switching its status. The module keeps no state of its own.
 */
package evteza;

import net.bradetra.habbo.communication.messages.incoming.room.engine.GetRoomDimmerDataHandler;
import net.bradetra.habbo.items.impl.RoomDimmerItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(name="evteza", description="Enables support for the Roomdimmer / Moodlight furniture item.", author="Example Author", url="http://modules.example/evteza/", version="1.0.0", dependencies={})
public final class evteza extends Module {

    public evteza() {
        getAutoLoader().itemImpl("RoomDimmer", RoomDimmerItem.class);

        getAutoLoader().msgHandler(341, new GetRoomDimmerDataHandler());
        getAutoLoader().msgHandler(342, new UpdateRoomDimmerHandler());
        getAutoLoader().msgHandler(343, new SwitchRoomDimmerStatusHandler());
    }
}
