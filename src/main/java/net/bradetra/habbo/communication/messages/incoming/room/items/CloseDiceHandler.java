/*
 * Reads an item id and, only when that item in the session's room is a DiceItem, calls its
 * onToggle directly with -1 for the requesting room user.
 */
package net.bradetra.habbo.communication.messages.incoming.room.items;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.impl.DiceItem;
import net.bradetra.habbo.sessions.Session;

public class CloseDiceHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int id = request.readInt();

        Item item = session.getRoomInstance().getItem(id);
        if (item != null)
            if (item instanceof DiceItem)
                item.onToggle(session.getRoomUser(), -1);
    }

}
