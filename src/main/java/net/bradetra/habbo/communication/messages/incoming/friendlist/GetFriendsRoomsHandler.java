/*
 * Implements the request handler contract with a handle method that reads nothing from the request
 * and sends no reply.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetFriendsRoomsHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {



    }

}
