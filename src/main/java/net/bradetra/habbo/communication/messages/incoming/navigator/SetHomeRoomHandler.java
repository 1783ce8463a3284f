/*
 * Sets the user's home room and confirms it to the session with message 455. Id 0 clears the
 * setting without a lookup, while any other id is accepted only for an existing room the user
 * owns.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.Session;

public class SetHomeRoomHandler implements RequestHandler {
    
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int roomId = request.readInt();
        Room room = (roomId != 0) ? RoomManager.getInstance().getRoomInfo(roomId) : null;
        // A rejected id leaves homeRoomId unchanged and sends no reply.
        if((roomId == 0) || (room != null && room.ownerId == session.getUser().id)) {
            session.getUser().homeRoomId = roomId;
            response.init(455);
            response.appendInt(roomId);
            session.send(response);
        }
    }
    
}
