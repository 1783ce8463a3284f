/*
 * Reads a single string ticket from the request and hands it to the session's authenticate method,
 * which decides the outcome. This handler sends no reply of its own.
 */
package net.bradetra.habbo.communication.messages.incoming.handshake;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class SSOTicketHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        String ticket = request.readStr();
        session.authenticate(ticket);
    }
}
