/*
 * Completes entry to a room after a doorbell wait: the requested id must match the session's
 * waitingForDoorbell before goToRoom runs.
 */
package net.bradetra.habbo.communication.messages.incoming.room.session;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GoToRoomHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int id = request.readInt();
        if (id != session.waitingForDoorbell)
            return;

        // Cleared before entering, so a repeated request for this nonzero id no longer matches.
        session.waitingForDoorbell = 0;

        session.goToRoom(id);
    }

}
