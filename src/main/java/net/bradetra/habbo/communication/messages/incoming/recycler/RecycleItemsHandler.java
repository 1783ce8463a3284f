/*
 * Does nothing with the request: no field is read, no state changes and no reply is sent.
 */
package net.bradetra.habbo.communication.messages.incoming.recycler;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class RecycleItemsHandler implements RequestHandler {
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        //@TODO: Recycle items.
    }
}
