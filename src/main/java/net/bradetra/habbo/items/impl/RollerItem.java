/*
 * Raises its floor tile to the top of the roller and makes sure the room holds a RollerEngine
 * under "rollerEngine", creating one on the first roller tile generated.
 */
package net.bradetra.habbo.items.impl;

import selmeto.RollerEngine;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomMap;
import net.bradetra.habbo.rooms.instances.RoomTile;

public final class RollerItem extends Item {
    
    @Override
    public void onGenerateFloorMapTile(RoomMap map, RoomTile tile) {
        super.onGenerateFloorMapTile(map, tile);
        
        // Height is z plus the definition height, e.g. 1.0 + 0.5 gives 1.5.
        tile.height = z + this.definition.height;
        
        // Required for the engine
        if (!this.getRoom().has("rollerEngine"))
            this.getRoom().set("rollerEngine", new RollerEngine(getRoom()));
    }
}
