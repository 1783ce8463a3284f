/*
 * Deletes a guest room when the requester owns it. The room's info is fetched from RoomManager by
 * id, and the delete goes ahead only if the room exists and its ownerId equals the session user's
 * id.
 */
package net.bradetra.habbo.communication.messages.incoming.roomsettings;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.Session;

public class DeleteRoomHandler implements RequestHandler {
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int roomId = request.readInt();
        Room room = RoomManager.getInstance().getRoomInfo(roomId);

        // Unknown rooms and rooms owned by another user are ignored without a reply.
        if (room == null || session.getUser().id != room.ownerId) {
            return;
        }

        RoomManager.getInstance().deleteGuestRoom(roomId);
    }
}
