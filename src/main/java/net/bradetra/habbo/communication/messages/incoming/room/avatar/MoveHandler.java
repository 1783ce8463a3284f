/*
 * Sets a walk goal for the sender's avatar at the requested map tile, provided the sender is in a
 * room, the avatar can currently move and the tile exists.
 */
package net.bradetra.habbo.communication.messages.incoming.room.avatar;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class MoveHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if(session.inRoom()) {
            RoomUser
                user = session.getRoomUser();
            
            // Both coordinates are read even when the avatar cannot move, so the request is fully
            // consumed once in a room.
            RoomTile
                tile = session.getRoomInstance().getMap().getTile(request.readInt(), request.readInt());
            
            if(user.canMove() && tile != null)
                session.getRoomUser().setGoal(tile);
        }
    }
}
