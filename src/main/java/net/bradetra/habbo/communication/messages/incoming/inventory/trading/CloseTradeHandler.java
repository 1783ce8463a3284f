/*
 * Ends the sender's open trade by passing its session to Trade.end, finding the trade through the
 * session entry "trade".
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.trading;

import welrevan.Trade;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class CloseTradeHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        Trade trade = (Trade) session.get("trade");

        // Null means no trade is open, so there is nothing to end and no reply is sent.
        if (trade != null)
            trade.end(session);
    }
}
