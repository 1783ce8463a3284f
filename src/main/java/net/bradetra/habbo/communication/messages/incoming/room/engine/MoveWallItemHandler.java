/*
 * Moves a wall item already in the room for a user with room rights, passing its id and the
 * client's position string unchanged to moveWallItem.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class MoveWallItemHandler implements RequestHandler {
	@Override
	public void handle (Session session, ClientMessage request, ServerMessage response) {
		RoomUser user = session.getRoomUser();
		if (user == null || !user.hasRoomRights) return;
		
		int itemId = request.readInt();
		String position = request.readStr();
		
		Item item = session.getRoomInstance().getItem(itemId);
		// An item without the WALLITEM flag, or an unknown id, is ignored.
		if (item != null && item.is(EItemFlags.WALLITEM)) {
			session.getRoomInstance().moveWallItem(item, position, session);
		}
	}
}
