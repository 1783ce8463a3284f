/*
 * Forwards the request to the item itself: for a session in a room it reads an item id and
 * optional state and calls toggle on that room item for the sender.
 */
package net.bradetra.habbo.communication.messages.incoming.room.items;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;

public class RedeemExchangeItemHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if (!session.inRoom())
            return;

        int id = request.readInt();
        // A missing state integer counts as 0.
        int state = (request.remaining() > 0 ? request.readInt() : 0);

        Item item = session.getRoomInstance().getItem(id);
        if (item != null)
            item.toggle(session.getRoomUser(), state);
    }

}
