package net.bradetra.habbo.items.impl;

import net.bradetra.habbo.rooms.instances.RoomMap;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public class GateItem extends SwitchStateItem {
    public GateItem() {}
    
    @Override
    public void onGenerateFloorMapTile(RoomMap map, RoomTile tile) {
        // State 0 marks the tile state 2 and any other state marks it 1; the rebuild in onToggle
        // applies this.
        if (GameUtil.parseInt(this.state) == 0)
            tile.state = RoomTile.CLOSED;
        else
            tile.state = RoomTile.OPEN;
    }
    
    /**
     * A null user is a server-side toggle and skips the rights check.
     */
    @Override
    public boolean onToggle(RoomUser user, int instruction) {
        // Check if the toggle is allowed
        if (user != null && !user.hasRoomRights)
            return false;
        
        // Check whether my tiles are occupied
        for (RoomTile tile : this.getRoom().getMap().getAffectedTiles(this)) {
            // The state must not switch while an avatar stands on any of the gate's tiles.
            if (tile.hasAvatar)
                return false; // block state change
        }
        
        // Use the switch toggle
        super.onToggle(user, instruction);
        
        // Rebuild the tile map (will set the door tiles blocked/open)
        this.getRoom().rebuildFloorMap();
        
        return true;
    }
}
