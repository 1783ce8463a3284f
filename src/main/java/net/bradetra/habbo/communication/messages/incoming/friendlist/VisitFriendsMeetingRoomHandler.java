/*
 * Answers with a fixed reply holding one false flag. It neither reads the request nor checks the
 * messenger, so every call gets the same response.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class VisitFriendsMeetingRoomHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
    	response.init(831);
    	response.appendBool(false);
    	session.send(response);
    }

}
