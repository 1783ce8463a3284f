/*
 * Handles an achievements request by sending the session a notification that the feature is
 * disabled, in place of any achievement data. The request body is never read.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.achievements;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetAchievementsHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        session.sendNotif("Achievements have been disabled.");
    }
}
