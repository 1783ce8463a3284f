/*
 * Leaving is done by walking: for a session in a room, the room user's goal is set to the door
 * position of the room's map, and nothing is sent here.
 */
package net.bradetra.habbo.communication.messages.incoming.room.session;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class LeaveRoomHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if (!session.inRoom())
            return;

        session.getRoomUser().setGoal(session.getRoomInstance().getMap().getDoor());
    }

}
