/*
 * Flips the current room's dimmer between enabled and disabled and persists the change. The dimmer
 * is found under the "dimmer" key of the room instance and cast to RoomDimmerItem.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.impl.RoomDimmerItem;
import net.bradetra.habbo.sessions.Session;

public class SwitchRoomDimmerStatusHandler implements RequestHandler {
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        RoomDimmerItem roomDimmer = (RoomDimmerItem) session.getRoomInstance().get("dimmer");
        // Rooms without a dimmer and users without owner rights are ignored with no reply.
        if (roomDimmer == null || !session.getRoomUser().hasRoomOwner) {
            return;
        }

        roomDimmer.enabled = !roomDimmer.enabled;
        roomDimmer.saveSettings();
    }
}
