/*
 * Reads a room id and hands it straight to Session.goToRoom. This handler does no checking of the
 * id itself.
 */
package net.bradetra.habbo.communication.messages.incoming.room.session;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GoToGuestRoomHandler implements RequestHandler {
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int roomId = request.readInt();

        session.goToRoom(roomId);
    }
}
