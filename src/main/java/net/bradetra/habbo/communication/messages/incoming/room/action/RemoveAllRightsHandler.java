/*
 * Replies to every request with a fixed text notification and changes no rights; the request body
 * is not read and the response buffer goes unused.
 */
package net.bradetra.habbo.communication.messages.incoming.room.action;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class RemoveAllRightsHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        session.sendNotif("Not implemented in this build of habbod.");
    }
}
