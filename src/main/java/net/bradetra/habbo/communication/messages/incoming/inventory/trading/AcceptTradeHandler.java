/*
 * Marks the sender's side of its open trade as accepted, using the Trade stored under the session
 * key "trade"; with no trade open, the request is ignored and nothing is sent back.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.trading;

import welrevan.Trade;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class AcceptTradeHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        Trade trade = (Trade) session.get("trade");

        if (trade != null)
            trade.get(session).accept(true);
    }
}
