/*
 * Sets the sender's dance and broadcasts it to the room. The requested id is clamped, and the
 * avatar leaves idle and stops carrying an item before its avatar id and dance id are sent.
 */
package net.bradetra.habbo.communication.messages.incoming.room.avatar;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class DanceHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int danceId = request.readInt();
        
        // Ids outside 0 to 4 become 0, so a request for 7 is broadcast as dance 0.
        if(danceId < 0 || danceId > 4)
            danceId = 0;

        RoomUser user = session.getRoomUser();
        
        // A session with no room user still has its id read, but nothing changes or is sent.
        if(user != null) {
            user.unidle();
            user.stopCarryItem();

            user.danceId = danceId;

            response.init(480);
            response.appendInt(user.avatarId);
            response.appendInt(user.danceId);
            session.getRoomInstance().broadcast(response);
        }
    }
}
