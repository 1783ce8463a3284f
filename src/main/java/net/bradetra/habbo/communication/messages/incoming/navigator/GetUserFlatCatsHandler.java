/*
 * Lists every room category that RoomNavigator returns to the requesting session in message 221.
 * The message holds a count, then the id, the name and an empty string for each category.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import java.util.Collection;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.RoomCategory;
import net.bradetra.habbo.rooms.RoomNavigator;
import net.bradetra.habbo.sessions.Session;

public class GetUserFlatCatsHandler implements RequestHandler {
    
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        Collection<RoomCategory> categories = RoomNavigator.getInstance().getCategories();
        response.init(221);
        // The count comes from the same collection the loop walks, so the client reads exactly
        // that many triples, and an empty collection yields a lone zero.
        response.appendInt(categories.size());
        for(RoomCategory category : categories) {
            response.appendInt(category.id);
            response.appendStr(category.name);
            response.appendStr("");
        }
        session.send(response);
    }
    
}
