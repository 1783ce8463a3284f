/*
 * Revokes room rights from a batch of users on behalf of the room owner. The request holds a count
 * followed by that many user ids, and each id passes through removeRights, which updates storage,
 * confirms to the owner and clears a present user's in-room rights.
 */
package net.bradetra.habbo.communication.messages.incoming.room.action;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class RemoveRightsHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        // Returns before reading anything when there is no room user or it lacks the owner flag.
        if(session.getRoomUser() == null || !session.getRoomUser().hasRoomOwner)
            return;
        
        int
            amount = request.readInt();
        
        // A count of zero or less reads no ids, and the one response buffer is reused for each id.
        for(int x = 0 ; x < amount ; x++) {
            int
                userId = request.readInt();
            
            removeRights(session, userId, response);
        }
    }
    
    /**
     * Takes the user's rights in the session's room, as the owner.
     */
    public static void removeRights(Session session, int userId, ServerMessage response) {
        if(session.getRoomInstance().removeUserRights(userId)) {
            // Refresh the rights list in the room editor.
            response.init(511);
            response.appendInt(session.getRoomInstance().getInfo().id);
            response.appendInt(userId);
            session.send(response);

            // Remove rights from the user in the room.
            RoomUser user = session.getRoomInstance().getUserByUserId(userId);

            // A user who has already left the room gets a null lookup, so only the stored rights
            // and the owner's confirmation change.
            if(user != null) {
                user.hasRoomRights = false;
                user.removeStatus("flatctrl");

                // Remove the flatctrl tag.
                response.init(43);
                user.getSession().send(response);
            }
        }
    }
}
