/*
 * Gives each open floor tile under the item the effect id from its definition data, and marks the
 * tile as water when the definition's sprite name contains "water"; tiles the base call left
 * closed are not changed.
 */
package net.bradetra.habbo.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomMap;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.util.GameUtil;

public final class TriggerEffectItem extends Item {
    
    @Override
    public void onGenerateFloorMapTile(RoomMap map, RoomTile tile) {
        super.onGenerateFloorMapTile(map, tile);
        
        if (tile.state == RoomTile.OPEN) {
            tile.state = RoomTile.OPEN;
            tile.effectId = GameUtil.parseInt(definition.data);
            
            // Water flag
            if (definition.sprite.contains("water"))
                tile.state |= RoomTile.WATER;
        }
    }
}
