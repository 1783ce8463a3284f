/*
 * Moves the box one tile away from a room user who toggles it from an orthogonally adjacent tile,
 * then tells the room about the move. onToggle picks the tile on the side opposite the user and
 * asks the room to move the item there with its rotation kept. It broadcasts message 230 only when
 * the item's tile really changed.
 */
package vallalia.addons;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredPuzzleBox extends Item
{
	@Override
	public boolean onToggle(RoomUser user, int instruction)
	{
		// Refuses when there is no user and also while user.next is set.
		if(user == null || user.next != null)
		{
			return false;
		}
		
		RoomTile tile = getTile();
		RoomTile west = getRoom().getMap().getTile(tile.x + 1, tile.y);
		RoomTile east = getRoom().getMap().getTile(tile.x - 1, tile.y);
		RoomTile north = getRoom().getMap().getTile(tile.x, tile.y + 1);
		RoomTile south = getRoom().getMap().getTile(tile.x, tile.y - 1);
		
		// The user does not stand on a touching tile
		if(!(user.getTile() == west || user.getTile() == east || user.getTile() == north || user.getTile() == south))
		{
			return false;
		}
		
		// Calculate pull destination
		RoomTile nextTile = null;
		if(user.getTile() == west)
		{
			nextTile = east; // Pull eastward
		}
		else if(user.getTile() == east)
		{
			nextTile = west; // Pull westward
		}
		else if(user.getTile() == north)
		{
			nextTile = south; // Pull southward
		}
		else if(user.getTile() == south)
		{
			nextTile = north; // Pull northward
		}
		
		// Pull
		float oldZ = z;
		// The tile check skips the broadcast when the move reports success but leaves the box on
		// its old tile; onToggle still returns true in that case.
		if(getRoom().moveFloorItem(this, nextTile.x, nextTile.y, rotation, null) && getTile() != tile)
		{
			ServerMessage msg = new ServerMessage(230);
			msg.appendInt(tile.x);
			msg.appendInt(tile.y);
			msg.appendInt(nextTile.x);
			msg.appendInt(nextTile.y);
			msg.appendInt(1);
			msg.appendInt(id); // Item id
			msg.appendStr(oldZ);
			msg.appendStr(z);
			msg.appendInt(-1);
			getRoom().broadcast(msg);
		}
		
		return true;
	}
}
