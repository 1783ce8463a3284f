/*
 * Gives a user a random carried item chosen from the comma-separated id list in the definition
 * data, after a short wait. onToggle claims the machine and sets a timeout of 2, and onTimeout
 * picks an id, hands it over and releases the user.
 */
package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.UsableItem;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public final class VendingMachineItem extends UsableItem
{
    @Override
    public boolean onToggle(RoomUser user, int instruction)
    {
        if (user == null || this.inUse())
            return false;
        
        // A floor machine sends a movable user to its front tile first; a user already there, or
        // one who cannot move, is locked and turned to face it. A machine without the floor flag
        // serves the user without any walking.
        if (this.is(EItemFlags.FLOORITEM) && user.canMove() && !user.at(this.getTileInFront()))
        {
            user.setGoal(this.getTileInFront());
            return false;
        }
        else if (this.is(EItemFlags.FLOORITEM))
        {
            user.lockMovement();
            user.lookTo(this.getTile(), false);
        }

        this.setUser(user);
        this.setTimeout(2);
        return true;
    }

    @Override
    protected void onTimeout()
    {
        if (this.inUse())
        {
            Integer vendingId = -1;
            try
            {
                // For data "1,6,15,23", one of the four ids is chosen; a non-numeric pick throws
                // and is logged.
                vendingId = Integer.parseInt(GameUtil.getRandomElement(this.definition.data.split(",")));
            }
            catch (Exception ex)
            {
                Logger.getInstance().warning("VendingMachineItem", String.format("Invalid vending IDs classdata for '%s': \"%s\", VendingMachineItems should specify atleast one numeric vending ID, and the classdata must be delimited by commas. Example: \"1,6,15,23\"", this.definition.sprite, this.definition.data));
                return;
            }
            finally
            {
                // The finally block runs even after the catch returns, so the user is released
                // either way; after a failed parse, the carried id passed is still -1.
                RoomUser user = this.getUser();
                user.carryItem(vendingId);
                user.unlockMovement();
                this.clearUser();
            }
        }
    }
}
