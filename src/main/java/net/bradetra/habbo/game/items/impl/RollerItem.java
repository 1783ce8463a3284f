package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.items.Item;
import selmeto.RollerEngine;
import net.bradetra.habbo.rooms.instances.RoomMap;
import net.bradetra.habbo.rooms.instances.RoomTile;

public final class RollerItem extends Item {
	
	public RollerItem() {}
	
	@Override
	public void onGenerateFloorMapTile(final RoomMap map, final RoomTile tile) {
		super.onGenerateFloorMapTile(map, tile);
		// The walkable height is the roller's top surface.
		tile.height = this.z + definition.height; // Let walking avatars walk on the roller.
		// One RollerEngine per room, created by the first roller whose tile is generated.
		if(!this.getRoom().has("rollerEngine")) { // Initiate engine if it isn't already.
			this.getRoom().set("rollerEngine", new RollerEngine(this.getRoom()));
		}
	}
	
	
	
}
