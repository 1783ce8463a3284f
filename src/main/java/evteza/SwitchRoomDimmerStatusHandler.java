/*
 * Lets the owner of the current room switch its dimmer on or off: it looks up the room's dimmer
 * under "dimmer", flips its enabled flag and saves the settings. Rooms without a dimmer and users
 * without owner rights are ignored, with no reply.
 */
package evteza;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.impl.RoomDimmerItem;
import net.bradetra.habbo.sessions.Session;

public class SwitchRoomDimmerStatusHandler implements RequestHandler {

    public void handle(Session session, ClientMessage request, ServerMessage response) {
        RoomDimmerItem dimmer = (RoomDimmerItem)session.getRoomInstance().get("dimmer");

        if(dimmer != null && session.getRoomUser().hasRoomOwner) {
            dimmer.enabled = !dimmer.enabled;
            dimmer.saveSettings();
        }
    }
}
