/*
 * Creates a room event for the sender's current room from the category id, name, description and
 * tags in the request, then registers it with RoomEventManager.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import melbevik.RoomEvent;
import melbevik.RoomEventManager;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameUtil;
import net.bradetra.habbo.util.SecurityUtil;

public class CreateEventHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        // Any result other than ERROR_NONE ends the request before the body is read, and no reply
        // is sent.
        if (RoomEvent.canCreateRoomEvent(session) != RoomEvent.ERROR_NONE)
            return;

        RoomEvent event = new RoomEvent();
        // Fields are read in the order they sit in the message: category, name, description, tag
        // list. The text fields pass through the SecurityUtil filters.
        event.categoryId = request.readInt();
        event.name = SecurityUtil.filterStr(request.readStr());
        event.description = SecurityUtil.filterStr(request.readStr());
        event.tags = SecurityUtil.filterStrArray(request.readStrArray());
        event.room = session.getRoomInstance().getInfo();
        event.startTime = GameUtil.getCurrentDateTime();
        RoomEventManager.getInstance().addEvent(event);
    }
}
