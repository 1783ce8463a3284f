/*
 * Answers a recent-rooms request with message 451. After three fixed header values, it writes how
 * many recent guest rooms zenvanix.getRecentGuestRoomsForUser returned, then each room as a
 * serialized object, and sends the result.
 */
package zenvanix;

import java.util.List;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.sessions.Session;

public class GetRecentRoomsHandler implements RequestHandler {

    public void handle(Session session, ClientMessage request, ServerMessage response) {
        List<Room> rooms = zenvanix.getRecentGuestRoomsForUser(session.getUser().id);

        response.init(451);
        response.appendInt(0);
        response.appendInt(7);
        response.appendStr("");
        // The count goes before the rooms so the client knows how many objects follow.
        response.appendInt(rooms.size());

        for(Room room: rooms) {
            response.appendObject(room);
        }

        session.send(response);
    }
}
