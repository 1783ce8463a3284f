/*
 * Handles idle users in rooms only through three event listeners registered in the constructor.
 * One runs when user info is sent during room content loading, one runs on each room avatar pulse
 * and one runs when an avatar stops idling. The module keeps no fields and no timer.
 */
package garvanex;

import net.bradetra.habbo.communication.messages.incoming.room.engine.GetRoomContentDataHandler;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.rooms.instances.RoomAvatar;

/**
 * Automatically kick users from rooms after being idle for too long.
 */
@ModuleInfo(
    name = "garvanex",
    description = "Users in rooms fall asleep when being idle for too long, and are automatically kicked after sleeping too long.",
    author = "Module Author",
    url = "http://modules.example/garvanex/",
    version = "1.0.0",
    dependencies = {}
)
public final class garvanex extends Module
{
    public garvanex()
    {
        getAutoLoader().eventListener(GetRoomContentDataHandler.onSendUserInfo, new EnterRoomSendUserInfoHook());
        getAutoLoader().eventListener(RoomAvatar.onPulse, new RoomUserPulseHook());
        getAutoLoader().eventListener(RoomAvatar.onUnidle, new RoomUserUnidleHook());
    }
}
