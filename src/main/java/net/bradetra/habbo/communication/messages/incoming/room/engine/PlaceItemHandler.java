/*
 * Places an inventory item into the room for a user with room rights. One space-separated string
 * carries the item id and its placement. For a floor item that placement is a tile and a rotation;
 * for a wall item it is rebuilt into a position string.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;

public class PlaceItemHandler implements RequestHandler {
	@Override
	public void handle (Session session, ClientMessage request, ServerMessage response) {
		if (!session.inRoom() || !session.getRoomUser().hasRoomRights) return;
		
		String[] data = request.readStr().split(" ");
		// data[0] is the inventory item id; "12 3 4 2" places floor item 12 at tile 3,4 with
		// rotation 2.
		int itemId = Integer.parseInt(data[0]);
		Item item = session.getItemInventory().getItem(itemId);
		if (item == null) return;
		
		boolean placementOK = false;
		
		if (item.is(EItemFlags.FLOORITEM)) {
			int tileX = Integer.parseInt(data[1]);
			int tileY = Integer.parseInt(data[2]);
			byte rotation = Byte.parseByte(data[3]);
			
			placementOK = session.getRoomInstance().placeFloorItem(item, tileX, tileY, rotation, session);
		} else if (item.is(EItemFlags.WALLITEM)) {
			// The wall position is the three tokens after the id, joined back with single spaces.
			String position = new StringBuilder(data[1]).append(" ").append(data[2]).append(" ").append(data[3]).toString();
			
			placementOK = session.getRoomInstance().placeWallItem(item, position, session);
		}
		
		// The item leaves the inventory only when the room accepted it; a rejected or unflagged
		// item stays.
		if (placementOK) {
			session.getItemInventory().removeItem(item.id);
		}
	}
}
