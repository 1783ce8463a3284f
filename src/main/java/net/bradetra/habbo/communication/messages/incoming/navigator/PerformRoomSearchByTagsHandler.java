/*
 * Handles a tag search. Only the first space-separated word of the client string is kept and
 * filtered, and RoomNavigator is asked for matches with the flag true. The results use the 451
 * layout shared with GuestRoomSearchHandler.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import java.util.List;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomNavigator;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class PerformRoomSearchByTagsHandler implements RequestHandler {
    
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        // The split with limit 2 keeps the text before the first space, so "pets cats" searches
        // for "pets". A leading space leaves an empty first element, which produces no reply.
        String tag = SecurityUtil.filterStr(request.readStr().split(" ", 2)[0]);
        if(tag.length() > 0) {
            List<Room> rooms = RoomNavigator.getInstance().getGuestRoomSearchResult(tag, true);
            response.init(451);
            response.appendInt(1);
            response.appendInt(9);
            response.appendStr(tag);
            response.appendInt(rooms.size());

            for(Room room : rooms) {
                response.appendObject(room);
            }
            session.send(response);
        }
    }
    
}
