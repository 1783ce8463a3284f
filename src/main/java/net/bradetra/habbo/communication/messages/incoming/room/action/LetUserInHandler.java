/*
 * Lets a user with room rights answer a doorbell. It looks up the waiting user's session by
 * username and, if that user is waiting on this room, sends one of two messages depending on the
 * allow flag.
 */
package net.bradetra.habbo.communication.messages.incoming.room.action;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;

public class LetUserInHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {

        Session otherSession;
        
        if(session.inRoom() && session.getRoomUser().hasRoomRights) {
            // The username and flag are read only after the rights check, so a rejected request
            // leaves its body unread.
            String username = request.readStr();
            boolean enterAllowed = request.readFixedBool();
            
            // A session waiting on a different room id, or an unknown username, gets no message.
            if((otherSession = SessionManager.getInstance().getSessionByUsername(username)) != null &&
                    otherSession.waitingForDoorbell == session.getRoomInstance().getInfo().id) {
                
                if(enterAllowed)
                    otherSession.send(new ServerMessage(41));
                else
                    otherSession.send(new ServerMessage(131));
            }
        }
    }
}
