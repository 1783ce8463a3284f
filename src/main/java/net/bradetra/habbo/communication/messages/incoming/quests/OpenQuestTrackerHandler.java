/*
 * Replies with the same disabled-quests notification as the quest list handler, leaving the
 * request unread and the response buffer untouched, so the client receives only that text.
 */
package net.bradetra.habbo.communication.messages.incoming.quests;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class OpenQuestTrackerHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        session.sendNotif("Quests have been disabled.");
    }
}
