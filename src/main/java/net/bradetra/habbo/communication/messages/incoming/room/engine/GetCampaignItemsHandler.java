/*
 * Replies to each request with message 297 carrying one integer, 0. The request body is not read
 * and no state is consulted.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetCampaignItemsHandler implements RequestHandler {
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        response.init(297);
        response.appendInt(0);
        session.send(response);
    }
}
