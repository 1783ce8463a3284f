/*
 * Calls confirm on the sender's participant in the open trade, found through the "trade" session
 * entry and trade.get(session); with no trade open, the request does nothing.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.trading;

import welrevan.Trade;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class CompleteTradeHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        Trade trade = (Trade) session.get("trade");

        if (trade != null)
            trade.get(session).confirm();
    }
}
