/*
 * Requests access to a room by id with an empty password; the message's first integer is read and
 * discarded, and the second is the room id.
 */
package net.bradetra.habbo.communication.messages.incoming.room.session;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class OpenPublicRoomHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        request.readInt();
        int id = request.readInt();
        session.tryGetRoomAccess(id, "");
    }
}
