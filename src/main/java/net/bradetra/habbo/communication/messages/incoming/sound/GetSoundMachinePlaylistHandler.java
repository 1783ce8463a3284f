/*
 * Implements handle with no statements, so this request produces no reply and leaves the session's
 * state exactly as it was.
 */
package net.bradetra.habbo.communication.messages.incoming.sound;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetSoundMachinePlaylistHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
    }
}
