/*
 * Requires the session to be in a room where its room user has hasRoomOwner set, and does nothing
 * otherwise. It then calls RemoveRightsHandler.removeRights once for each rights entry, passing
 * the same response object each time.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import java.util.ArrayList;
import java.util.Map;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.incoming.room.action.RemoveRightsHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

/**
 * The owner takes the rights of everyone in the room's rights list, as RemoveRightsHandler does for
 * one user.
 */
public class TakeAllRightsHandler implements RequestHandler {
    
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if (!session.inRoom() || !session.getRoomUser().hasRoomOwner)
            return;
        
        // The entries are copied into an ArrayList first, so the loop walks a fixed snapshot while
        // removeRights changes the room's rights.
        for (Map.Entry<Integer, String> entry : new ArrayList<Map.Entry<Integer, String>>(session.getRoomInstance().getUsersWithRights()))
            RemoveRightsHandler.removeRights(session, entry.getKey(), response);
    }
    
}
