/*
 * Answers a track request with the same message 333 that GetPlaylistHandler sends: the current
 * room id followed by fixed values. The session must be in a room, as its room instance is read
 * unchecked.
 */
package zallenex;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetTrackHandler implements RequestHandler {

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
