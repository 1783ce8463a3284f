/*
 * Receives a client message through the common handler interface and returns at once: the request
 * is not read, the session is untouched and no response is sent.
 */
package net.bradetra.habbo.communication.messages.incoming.quests;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class AcceptQuestHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        
    }
}
