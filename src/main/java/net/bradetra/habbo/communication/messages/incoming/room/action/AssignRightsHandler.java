/*
 * Grants room rights to another user in the sender's room, but only when the sender owns the room.
 * The grant is stored through the room instance first. The target's flag, status and privileges
 * are then refreshed, and the sender gets a confirmation carrying the room id, target id and
 * username.
 */
package net.bradetra.habbo.communication.messages.incoming.room.action;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class AssignRightsHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int userId = request.readInt();
        RoomUser target;
        
        // Each nested guard must pass in turn. A target who also owns the room is left alone, and
        // if addUserRights returns false no state changes and no reply is sent.
        if(session.inRoom() && session.getRoomUser().hasRoomOwner)
            if((target = session.getRoomInstance().getUserByUserId(userId)) != null)
                if(!target.hasRoomOwner)
                    if(session.getRoomInstance().addUserRights(target.getInfo().id,
                            target.getInfo().username)) {
                        
                        // In-room state is changed only after the stored grant succeeds, so the
                        // flag and status match what was recorded.
                        target.hasRoomRights = true;
                        target.addStatus("flatctrl");
                        target.getSession().sendRoomPrivileges();

                        response.init(510);
                        response.appendInt(session.getRoomInstance().getInfo().id);
                        response.appendInt(target.getInfo().id);
                        response.appendStr(target.getInfo().username);
                        session.send(response);
                    }
    }
}
