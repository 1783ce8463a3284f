/*
 * Cancels the event attached to the sender's current room, which is kept in the room instance
 * under "event", by removing it through RoomEventManager.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import melbevik.RoomEvent;
import melbevik.RoomEventManager;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class CancelEventHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        // getRoomInstance and getRoomUser are only called after this check passes.
        if (!session.inRoom())
            return;

        RoomEvent event = (RoomEvent) session.getRoomInstance().get("event");

        // Only a user flagged hasRoomOwner may cancel the event, and no reply is sent either way.
        if (event != null && session.getRoomUser().hasRoomOwner)
            RoomEventManager.getInstance().removeEvent(event);
    }
}
