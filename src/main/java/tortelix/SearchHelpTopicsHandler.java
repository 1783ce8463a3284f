package tortelix;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

/**
 * Bound to message 419; reading the string consumes the query from the request.
 */
public class SearchHelpTopicsHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {

        // The search query is read but no results are sent
        request.readStr();

    }

}
