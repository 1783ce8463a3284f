/*
 * Base for items that one room user holds at a time, shown through temp state "1" while held and
 * "0" while free. setUser releases the previous user's movement lock before taking the new user,
 * and removing the item from a room clears the user.
 */
package net.bradetra.habbo.items;

import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomUser;

public abstract class UsableItem extends Item {
    private RoomUser user;
    
    public UsableItem() {
        user = null;
    }
    
    /**
     * An invalidated user is dropped here, and the item shown free, so getUser never returns a
     * stale user.
     */
    public final boolean inUse() {
        if (user == null)
            return false;
        if (user.invalidated()) {
            user = null;
            setTempState("0");
            return false;
        }
        return true;
    }
    
    public final RoomUser getUser() {
        return ((inUse()) ? user : null);
    }
    
    public final void setUser(RoomUser user) {
        // The old user's movement is unlocked on every replacement, clearUser included.
        if (this.user != null)
            this.user.unlockMovement();
        this.user = user;
        setTempState((user != null) ? "1" : "0");
    }
    
    public final void clearUser() {
        setUser(null);
    }
    
    @Override
    public void onRoomRemove(RoomInstance room) {
        super.onRoomRemove(room);
        clearUser();
    }
}
