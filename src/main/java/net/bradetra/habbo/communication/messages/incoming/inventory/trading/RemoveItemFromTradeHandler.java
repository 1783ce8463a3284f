/*
 * Takes an item back out of the sender's side of the open trade, looking the item up in the
 * sender's inventory by the id read from the request.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.trading;

import welrevan.Trade;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;

public class RemoveItemFromTradeHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        Trade trade = (Trade) session.get("trade");
        Item item = session.getItemInventory().getItem(request.readInt());

        // A missing trade or an unknown item id ends the request silently.
        if (trade != null && item != null)
            trade.get(session).removeItem(item);
    }
}
