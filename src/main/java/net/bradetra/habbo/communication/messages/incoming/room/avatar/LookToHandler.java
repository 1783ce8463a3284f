/*
 * Turns the sender's avatar to face a map tile given by two integers, if the sender is in a room
 * and the map has a tile at that position.
 */
package net.bradetra.habbo.communication.messages.incoming.room.avatar;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.sessions.Session;

public class LookToHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if(session.inRoom()) {
            // Java evaluates arguments left to right, so the first integer read is the first
            // getTile argument.
            RoomTile
                tile = session.getRoomInstance().getMap().getTile(request.readInt(), request.readInt());
            
            if(tile != null)
                session.getRoomUser().lookTo(tile, false);
        }
    }
}
