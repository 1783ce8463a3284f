/*
 * Answers a playlist request with message 333, built from the session's current room id and a
 * fixed set of values, and sends it straight back. The session must be in a room, since its room
 * instance is read without a check.
 */
package zallenex;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetPlaylistHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        response.init(333);
        response.appendInt(session.getRoomInstance().getInfo().id);
        response.appendInt(1);
        response.appendInt(1337);
        response.appendInt(50);
        response.appendStr("demo-hotel.example");
        response.appendStr("Sammy");
        response.appendInt(1);
        session.send(response);
    }

}
