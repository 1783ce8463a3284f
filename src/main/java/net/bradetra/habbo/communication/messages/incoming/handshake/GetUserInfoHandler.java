/*
 * Builds message 5 from the session's current user and sends it back: the id and name, appearance,
 * motto and real name, then a block of fixed placeholder values, then three respect counters. The
 * order of the appends is the wire layout, so the fields must stay in this sequence.
 */
package net.bradetra.habbo.communication.messages.incoming.handshake;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.users.User;

public class GetUserInfoHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        // Expects an authenticated session, because the user is dereferenced below with no null
        // check.
        User user = session.getUser();

        response.init(5);

        response.appendStr(user.id);
        response.appendStr(user.username);

        response.appendStr(user.figure);
        response.appendStr(user.gender);

        response.appendStr(user.motto);
        response.appendStr(user.realName);

        // Four fixed values sit between the real name and the respect counters, always sent as
        // zero or an empty string.
        response.appendInt(0);
        response.appendStr("");
        response.appendInt(0);
        response.appendInt(0);

        response.appendInt(user.respect); // respect
        response.appendInt(user.respectPoints); // respectPoints

        response.appendInt(user.petRespectPoints); // petRespectPoints

        session.send(response);
    }
}
