/*
 * Answers a request for group badges with message 309 holding only a count of 0, so the client
 * always receives an empty list.
 */
package net.bradetra.habbo.communication.messages.incoming.users;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetGroupBadgesHandler implements RequestHandler {
    /**
     * Outgoing message id used for the reply.
     */
    public final static int HabboGroupBadges = 309;

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        response.init(HabboGroupBadges);
        response.appendInt(0);
        session.send(response);
    }
}
