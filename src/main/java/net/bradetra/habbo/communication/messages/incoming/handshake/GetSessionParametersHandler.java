/*
 * Answers a session-parameters request with a fixed reply, message 257, and sends it back on the
 * same session without reading the request body. The reply is a count followed by that many
 * key/value pairs, and each key's value is written as an int, a string or a bool depending on the
 * key.
 */
package net.bradetra.habbo.communication.messages.incoming.handshake;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetSessionParametersHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        response.init(257);

        // Parameter count, followed by key/value pairs
        response.appendInt(9);

        // Nine pairs follow, matching the count written above. Adding or removing a pair means
        // changing that count too, or the client will misread everything after it.
        response.appendInt(0);
        response.appendInt(0);

        response.appendInt(1);
        response.appendInt(1);

        response.appendInt(3);
        response.appendInt(0);

        response.appendInt(2);
        response.appendInt(1);

        response.appendInt(4);
        response.appendInt(0);

        response.appendInt(5);
        response.appendStr("dd-MM-yyyy");

        response.appendInt(7);
        response.appendBool(false);

        response.appendInt(8);
        response.appendStr("/client");

        response.appendInt(9);
        response.appendBool(false);

        session.send(response);
    }
}
