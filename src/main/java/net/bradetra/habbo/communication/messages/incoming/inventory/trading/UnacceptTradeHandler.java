/*
 * Withdraws the sender's acceptance in the open trade by calling accept(false) on their
 * participant; with no "trade" entry in the session, the request is ignored.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.trading;

import welrevan.Trade;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class UnacceptTradeHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        Trade trade = (Trade) session.get("trade");

        if (trade != null)
            trade.get(session).accept(false);
    }
}
