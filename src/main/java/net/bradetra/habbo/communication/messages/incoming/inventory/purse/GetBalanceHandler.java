/*
 * Answers a balance request by having the session send two separate updates, credits first and
 * then pixels. The request body is unused, and the response object passed in is never filled.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.purse;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetBalanceHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        session.sendCreditBalance();
        session.sendPixelBalance();
    }
}
