package net.bradetra.habbo.communication.messages.incoming.navigator;

import java.util.ArrayList;
import java.util.Map;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

/**
 * The owner takes the rights of everyone in the room's rights list, as RemoveRightsHandler does for
 * one user.
 */
public class TakeAllRightsHandler implements RequestHandler {
    
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if (!session.inRoom() || !session.getRoomUser().hasRoomOwner)
            return;
        
        RoomInstance room = session.getRoomInstance();
        for (Map.Entry<Integer, String> entry : new ArrayList<Map.Entry<Integer, String>>(room.getUsersWithRights())) {
            int userId = entry.getKey();
            if (room.removeUserRights(userId)) {
                response.init(511);
                response.appendInt(room.getInfo().id);
                response.appendInt(userId);
                session.send(response);
                
                RoomUser user = room.getUserByUserId(userId);
                if (user != null) {
                    user.hasRoomRights = false;
                    user.removeStatus("flatctrl");
                    user.getSession().send(new ServerMessage(43));
                }
            }
        }
    }
    
}
