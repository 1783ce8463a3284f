/*
 * Broadcasts a wave by the sender's avatar to its room; the message carries only the avatar id,
 * and nothing is read from the request.
 */
package net.bradetra.habbo.communication.messages.incoming.room.avatar;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class WaveHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        RoomUser user = session.getRoomUser();
        
        // A session with no room user sends nothing.
        if(user != null) {
            response.init(481);
            response.appendInt(user.avatarId);
            session.getRoomInstance().broadcast(response);
        }
    }
}
