/*
 * Switch-state item whose state decides walkability: state 0 closes its tile, and any other value
 * opens it. Toggling needs room rights and no avatar on any covered tile. It then advances the
 * state and rebuilds the room floor map so the new tile state takes effect.
 */
package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.rooms.instances.RoomMap;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public class GateItem extends SwitchStateItem {
	
	public GateItem() {}
	
	@Override
	public void onGenerateFloorMapTile(final RoomMap map, final RoomTile tile) {
		if(GameUtil.parseInt(state) == 0) tile.state = RoomTile.CLOSED;
		else tile.state = RoomTile.OPEN;
	}
	
	@Override
	public boolean onToggle(final RoomUser user, final int instruction) {
		if(user != null && !user.hasRoomRights) return false;
		for(RoomTile tile : this.getRoom().getMap().getAffectedTiles(this)) //Loop all tiles covered by this item.
			if(tile.hasAvatar) return false;								//Don't toggle while an avatar is on the tile.
		super.onToggle(user, instruction);
		this.getRoom().rebuildFloorMap();
		return true;

	}

}
