/*
 * Bans a user from the sender's room for a fixed period and then removes them; only room owners
 * may do this. A target who also owns the room can be banned only by a sender with a strictly
 * higher role level.
 */
package net.bradetra.habbo.communication.messages.incoming.room.action;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class BanUserHandler implements RequestHandler {
    private static final int BAN_DURATION_SECONDS = 120;
    
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int userId = request.readInt();
        RoomUser target;
        
        if(session.inRoom() && session.getRoomUser().hasRoomOwner)
            if((target = session.getRoomInstance().getUserByUserId(userId)) != null)
                if(!target.hasRoomOwner || session.getUser().role.level > target.getInfo().role.level) {
                    // The ban is stored by user id for BAN_DURATION_SECONDS (120) before the kick
                    // removes the target's session from the room.
                    session.getRoomInstance().addUserBan(userId, BAN_DURATION_SECONDS);

                    // Remove the user.
                    target.getSession().kickFromRoom();
                }
    }
}
