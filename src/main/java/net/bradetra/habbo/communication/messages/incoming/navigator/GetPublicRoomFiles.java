/*
 * Answers a client request for a public room's files. It reads a room id, looks the room up
 * through RoomManager and replies only to the requesting session.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.Session;

public class GetPublicRoomFiles implements RequestHandler {
    
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int roomId = request.readInt();
        Room room = RoomManager.getInstance().getRoomInfo(roomId);
        // An unknown id or a room that is not public ends the request silently, and the client
        // gets no reply.
        if(room == null || !room.isPublicRoom()) {
            return;
        }
        response.init(453);
        // The room id is written both before and after the files string.
        response.appendInt(room.id);
        response.appendStr(room.files);
        response.appendInt(room.id);
        session.send(response);
    }
    
}
