/*
 * Answers a guide request only by sending the session a fixed notification string; the request is
 * not read and the response object is not used.
 */
package tortelix;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class SummonGuideHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {

        session.sendNotif("Not implemented in this build of habbod.");

    }

}
