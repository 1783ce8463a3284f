/*
 * Sends the requesting session the top-rated guest rooms from RoomNavigator as message 451. The
 * header is two integers and an empty string, followed by a count and one appended object per
 * room.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import java.util.List;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomNavigator;
import net.bradetra.habbo.sessions.Session;

public class GetTopRatedRoomsHandler implements RequestHandler {
    
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        List<Room> rooms = RoomNavigator.getInstance().getTopRatedGuestRooms();
        response.init(451);
        response.appendInt(0);
        response.appendInt(2);
        response.appendStr("");
        // The count is taken from the same list the loop walks, so it matches the number of
        // appended rooms, and an empty list gives zero.
        response.appendInt(rooms.size());
        
        for(Room room : rooms) {
            response.appendObject(room);
        }
        session.send(response);
    }
    
}
