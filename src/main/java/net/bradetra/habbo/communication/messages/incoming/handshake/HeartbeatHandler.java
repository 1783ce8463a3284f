/*
 * Accepts heartbeat messages on purpose and does nothing with them: it builds no reply and leaves
 * the session untouched, so the message only has to be recognised.
 */
package net.bradetra.habbo.communication.messages.incoming.handshake;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class HeartbeatHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        // Nothing to do.
    }
}
