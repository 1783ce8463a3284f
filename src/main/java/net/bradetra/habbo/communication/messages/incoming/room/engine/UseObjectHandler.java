/*
 * Reads an item id and optional state from the request and toggles that item in the session's
 * current room on behalf of its room user.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;

public class UseObjectHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if (!session.inRoom())
            return;

        int id = request.readInt();
        // State is optional; a message holding only the id toggles with state 0.
        int state = (request.remaining() > 0 ? request.readInt() : 0);

        Item item = session.getRoomInstance().getItem(id);
        if (item != null)
            item.toggle(session.getRoomUser(), state);
    }

}
