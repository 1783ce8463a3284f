/*
 * Lets a user vote once on the room they are in. The session's ratedRooms list remembers rooms
 * already voted on, and the room's owner cannot vote. The changed rating is saved and broadcast to
 * everyone in the room.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import java.util.List;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.sessions.Session;

public class RateGuestRoomHandler implements RequestHandler {
    
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        RoomInstance room = session.getRoomInstance();
        // ratedRooms is read from the session's attributes; if it is absent or the user is in no
        // room, the request is ignored.
        List<Integer> rated = (List)session.get("ratedRooms");
        if(room == null || rated == null) {
            return;
        }
        
        if((!rated.contains(room.getInfo().id)) && (session.getUser().id != room.getInfo().ownerId)) {
            int rating = request.readInt();
            // Only -1 is a down vote, and any other value, such as 0 or 5, adds one.
            if(rating == -1) {
                room.getInfo().rating--;
            } else {
                room.getInfo().rating++;
            }
            room.getInfo().saveRating();
            // Adding the id here is what blocks a second vote from this session.
            rated.add(room.getInfo().id);
            response.init(345);
            response.appendInt(room.getInfo().rating);
            room.broadcast(response);
        }
    }
    
}
