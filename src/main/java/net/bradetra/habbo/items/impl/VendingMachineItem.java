/*
 * Hands a user a random item id taken from the item's comma-separated classdata. onToggle either
 * sends the user to the tile in front of a floor item, or claims the machine for that user and
 * starts a timeout. onTimeout then picks an id, gives it to the claimed user and releases both the
 * user and the machine.
 */
package net.bradetra.habbo.items.impl;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.UsableItem;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

/**
 * A vending machine allows several ids and one is chosen randomly. The
 * classdata consists out of comma delimited integers.
 */
public final class VendingMachineItem extends UsableItem {
    @Override
    public boolean onToggle(RoomUser user, int instruction) {
        // A null user, or a machine already claimed by someone, is refused without any side
        // effects.
        if (user == null || this.inUse()) {
            return false;
        } else if (this.is(EItemFlags.FLOORITEM) && user.canMove() && !user.at(this.getTileInFront())) {
            // Walking there returns false and claims nothing, so the user must toggle again once
            // standing in front.
            user.setGoal(this.getTileInFront());
            return false;
        } else {
            if (this.is(EItemFlags.FLOORITEM)) {
                // Movement stays locked until onTimeout unlocks it.
                user.lockMovement();
                user.lookTo(this.getTile(), false);
            }
            this.setUser(user);
            this.setTimeout(2);
            return true;
        }
    }

    @Override
    protected void onTimeout() {
        if (this.inUse()) {
            // Stays -1 when parsing fails, so the user is then handed -1.
            Integer vendingId = -1;
            try {
                    // For classdata "1,6,15,23" the split gives four strings and one of them is
                    // picked; an entry with spaces or letters makes parseInt throw.
                    vendingId = Integer.parseInt(GameUtil.getRandomElement(
                            this.definition.data.split(",")));
            } catch (Exception ex) {
                Logger.getInstance().warning("VendingMachineItem",
                        String.format("Invalid vending IDs classdata for '%s': \"%s\", "
                                + "VendingMachineItems should specify atleast one "
                                + "numeric vending ID, and the classdata must be "
                                + "delimited by commas. Example: \"1,6,15,23\"",
                                this.definition.sprite, this.definition.data));
            } finally {
                // The user always gets released, even when the classdata is invalid
                RoomUser user = this.getUser();
                user.carryItem(vendingId);
                user.unlockMovement();
                this.clearUser();
            }
        }
    }
}
