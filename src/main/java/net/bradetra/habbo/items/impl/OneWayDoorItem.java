package net.bradetra.habbo.items.impl;

import net.bradetra.habbo.items.UsableItem;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;

public final class OneWayDoorItem extends UsableItem {
    
    @Override
    public boolean onToggle(RoomUser user, int instruction) {
        if (user == null)
            return false;
        
        // Move the user in front of the door, if necessary
        RoomTile frontTile = this.getTileInFront();
        // Walks the user to the front tile and returns, so the user must toggle again once there.
        // A user who cannot move stays where they are.
        if (!user.at(frontTile)) {
            if (user.canMove())
                user.setGoal(frontTile);
            return false;
        }
        
        // The tile behind the door must be free
        RoomTile behind = this.getTileBehind();
        // Refuses when nothing is behind the door, the tile is blocked, or someone else is already
        // passing.
        if (behind == null || !behind.isOpen() || this.inUse()) // don't override current user
            return false;
        
        // Start using the door
        this.setUser(user);
        user.lockMovement();
        user.overrideNextTile = true;
        user.setGoal(this.getTile());
        // After two pulses onTimeout sends the user behind the door and checks again one pulse
        // later. Once the user is there, movement is unlocked and the door freed.
        this.setTimeout(2);
        return true;
    }
    
    @Override
    protected void onTimeout() {
        if (this.inUse()) {
            // Got a user
            RoomUser user = this.getUser();
            if (user.at(this.getTile())) {
                // At middle of the tile, walk behind the tile
                user.setGoal(this.getTileBehind());
                this.setTimeout(1);
            } else if (user.at(this.getTileBehind())) {
                // Back at normal state
                user.unlockMovement();
                this.clearUser();
            } else {
                // Still on the way, check again next pulse
                this.setTimeout(1);
            }
        }
    }
}
