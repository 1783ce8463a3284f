/*
 * Reads a room id and then a password string from the request and hands both to the session's
 * tryGetRoomAccess, without checking either here.
 */
package net.bradetra.habbo.communication.messages.incoming.room.session;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class OpenGuestRoomHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int id = request.readInt();
        String password = request.readStr();
        session.tryGetRoomAccess(id, password);
    }

}
