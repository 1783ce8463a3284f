/*
 * Request handler plugged in through the RequestHandler interface. Its handle method receives the
 * caller's session, the incoming ClientMessage and a ServerMessage response.
 */
package net.bradetra.habbo.communication.messages.incoming.sound;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class AddJukeboxDiskHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
    }
}
