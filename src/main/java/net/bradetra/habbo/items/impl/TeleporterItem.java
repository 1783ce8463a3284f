/*
 * A linked pair of teleporters that moves a user from one to the other, in the same room or into
 * another room. Purchase creates both items, each storing the other's id in data. Use runs as a
 * timed sequence: onToggle walks the user to the front tile and then onto the teleporter, and
 * onTimeout shows state 2 while isWaiting before placing the user on the partner in this room or
 * sending them to the partner's room with authenticatedTeleporterId set. A user given to
 * arriveUser whose session holds this id is walked off on the next timeout.
 */
package net.bradetra.habbo.items.impl;

import java.util.List;

import elrara.elrara;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.ItemManager;
import net.bradetra.habbo.items.UsableItem;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public final class TeleporterItem extends UsableItem {
    private boolean isWaiting;
    
    public TeleporterItem() {
        isWaiting = false;
    }
    
    @Override
    public void onPurchase(List<Item> shipping) {
        // This item is stored first so it has an id for the partner's data; the partner is stored
        // next, and its id is written back here with update.
        ItemManager.getInstance().storeItem(this);
        
        // Generate the other one
        Item other = this.definition.newInstance();
        other.ownerId = ownerId;
        other.data = Integer.toString(id);
        ItemManager.getInstance().storeItem(other);
        
        // Update this one
        data = Integer.toString(other.id);
        update();
        
        // Return as shipping
        shipping.add(this);
        // Both halves go into the shipping list, and super.onPurchase is not called.
        shipping.add(other);
    }
    
    @Override
    public boolean onToggle(RoomUser user, int instruction) {
        // Check if available
        if (user == null || !user.canMove() || this.inUse())
            return false;
        
        // Begin moving to the front of the teleporter
        RoomTile frontTile = this.getTileInFront();
        // Sends the user to the front tile and returns false, so the user must toggle again once
        // there.
        if (!user.at(frontTile)) {
            user.setGoal(frontTile);
            return false;
        }
        
        // Begin with the teleportation
        this.setUser(user);
        user.lockMovement();
        user.overrideNextTile = true;
        user.setGoal(this.getTile());
        // Movement is locked and the goal is the teleporter tile; the timeout 3 pulses later
        // checks whether the user has arrived.
        this.setTimeout(3);
        return true;
    }
    
    @Override
    protected void onTimeout() {
        if (this.inUse()) {
            RoomUser user = this.getUser();
            // A session holding this id means the user came here from the partner, so the marker
            // is cleared and the user is walked out.
            if (user.getSession().authenticatedTeleporterId == this.id) {
                // Just stepped off
                user.getSession().authenticatedTeleporterId = 0;
                this.kickUserOut();
            } else {
                // Check for details
                int otherId = GameUtil.parseInt(data);
                int otherRoomId = elrara.getTeleporterRoomId(otherId);
                // This is the second timeout after entering: the wait shown by state 2 is over, so
                // the transfer happens now.
                if (this.isWaiting) {
                    // Same room: the user is placed on the partner, turned to its rotation and
                    // sent to its front tile while the partner's door shows open.
                    if (otherRoomId == this.roomId) {
                        // Arrived at the teleporter
                        TeleporterItem other = ((TeleporterItem)this.getRoom().getItem(otherId));
                        user.headRotation = user.bodyRotation = other.rotation;
                        
                        // Arrive on the teleporter
                        user.updatePosition(other.getTile(), false);
                        other.openDoorTemporarily();
                        
                        // Depart the teleporter into the room
                        user.unlockMovement();
                        user.setGoal(other.getTileInFront());
                    } else {
                        // Send the user elsewhere, give access and just sit around!
                        user.getSession().authenticatedTeleporterId = otherId;
                        // Another room: the partner id is recorded before room access is
                        // requested, so the partner's timeout can recognise the user on arrival.
                        user.getSession().tryGetRoomAccess(otherRoomId, "");
                    }
                    
                    // In both cases this teleporter is freed.
                    this.isWaiting = false;
                    this.clearUser();
                    return;
                }
                
                // Did we lead the user into the teleporter?
                if (user.at(this.getTile())) {
                    // Verify if we have an other teleporter
                    if (otherRoomId == 0) {
                        // Nope!
                        user.getSession().sendNotif("This teleporter is currently not linked.");
                        // A room id of 0 is treated as having no linked partner, so the user is
                        // put back out.
                        this.kickUserOut();
                    } else {
                        // Yes!
                        this.isWaiting = true;
                        // State 2 shows the teleporter busy for 3 more pulses before the transfer.
                        this.setTempState("2");
                        this.setTimeout(3);
                    }
                }
            }
        } else {
            // Reset the state
            this.setState("0");
        }
    }
    
    /*
     * Helpers
     */
    
    private void openDoorTemporarily() {
        // Temp state 1 shows the door open; the timeout 2 pulses later finds no user and resets
        // the state to "0".
        this.setTempState("1");
        this.setTimeout(2);
    }
    
    private void kickUserOut() {
        RoomUser user = this.getUser();
        if (user != null) {
            // The user is cleared before the door opens so that the following timeout takes the
            // reset branch.
            this.clearUser();
            this.openDoorTemporarily();
            
            user.unlockMovement();
            user.setGoal(this.getTileInFront());
        }
        
    }
    
    /*
     * Callbacks
     */
    
    public void arriveUser(RoomUser user) {
        // Takes hold of an incoming user; if the session's authenticatedTeleporterId is this id,
        // the timeout 2 pulses later walks the user out.
        this.setUser(user);
        this.setTimeout(2);
    }
}
