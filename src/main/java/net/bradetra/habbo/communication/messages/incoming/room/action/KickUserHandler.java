/*
 * Removes a user from the sender's room without banning them. Any holder of room rights may do
 * this, but an owner can be removed only by someone whose role level is strictly higher.
 */
package net.bradetra.habbo.communication.messages.incoming.room.action;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class KickUserHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int userId = request.readInt();
        RoomUser target;
        
        if(session.inRoom() && session.getRoomUser().hasRoomRights)
            if((target = session.getRoomInstance().getUserByUserId(userId)) != null)
                if(!target.hasRoomOwner || session.getUser().role.level > target.getInfo().role.level) {
                    // Remove the user.
                    target.getSession().kickFromRoom();
                }
    }
}
