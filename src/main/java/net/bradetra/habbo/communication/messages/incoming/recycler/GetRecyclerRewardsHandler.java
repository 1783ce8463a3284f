/*
 * Sends a fixed table of five entries under message 506, built only from constants, so every call
 * sends the same bytes. The request is never read and no state is touched.
 */
package net.bradetra.habbo.communication.messages.incoming.recycler;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetRecyclerRewardsHandler implements RequestHandler {
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        response.init(506);
        // Entry count. It must match the five passes of the loop below.
        response.appendInt(5);
        // Each entry is i, then a value chosen by i, then 0. For example, i=5 writes 5, 2000, 0
        // and i=1 writes 1, 0, 0.
        for (int i = 5; i >= 1; i--) {
            response.appendInt(i);
            if (i <= 1) {
                response.appendInt(0);
            }
            else if (i == 2) {
                response.appendInt(4);
            }
            else if (i == 3) {
                response.appendInt(40);
            }
            else if (i == 4) {
                response.appendInt(200);
            }
            else if (i >= 5) {
                response.appendInt(2000);
            }
            response.appendInt(0);
        }
        session.send(response);
    }
}
