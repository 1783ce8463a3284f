/*
 * Implements a linked pair of teleporters. Buying one creates two items whose data fields hold
 * each other's ids, and a toggle walks the user into the booth. From there, control runs through
 * timed callbacks: onToggle sets a timeout of 3, the first onTimeout sets isWaiting and another
 * timeout, and the second moves the user to the partner in the same room or requests the partner's
 * room. A user handed over through arriveUser is let out on the following timeout, when the
 * session's authenticatedTeleporterId equals this id.
 */
package net.bradetra.habbo.game.items.impl;

import elrara.elrara;
import java.util.List;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.ItemManager;
import net.bradetra.habbo.items.UsableItem;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public final class TeleporterItem extends UsableItem
{
    private boolean isWaiting = false;

    @Override
    public void onPurchase(List<Item> shipping)
    {
        // Both items are stored before they are linked, so each has an id; this item's data is
        // filled in and saved through update only once the partner's id exists.
        ItemManager.getInstance().storeItem(this);

        Item other = this.definition.newInstance();
        other.ownerId = this.ownerId;
        other.data = Integer.toString(this.id);

        ItemManager.getInstance().storeItem(other);

        this.data = Integer.toString(other.id);
        this.update();

        shipping.add(this);
        shipping.add(other);
    }

    @Override
    public boolean onToggle(RoomUser user, int instruction)
    {
        if (user == null || !user.canMove() || this.inUse())
            return false;

        RoomTile frontTile = this.getTileInFront();

        // A user not yet in front of the booth is only sent to the front tile and must toggle
        // again once there.
        if (!user.at(frontTile))
        {
            user.setGoal(frontTile);
            return false;
        }

        this.setUser(user);
        user.lockMovement();
        user.overrideNextTile = true;
        user.setGoal(this.getTile());
        // Movement is locked and the goal set to the booth tile itself; onTimeout checks that the
        // user actually reached it.
        this.setTimeout(3);
        return true;
    }

    @Override
    protected void onTimeout()
    {
        // With no user, a timeout only resets the state to 0, which closes the door opened by
        // openDoorTemporarily.
        if (this.inUse())
        {
            RoomUser user = this.getUser();
            // Arrival case: the session carries this teleporter's id, so the user is cleared and
            // let out here rather than sent on.
            if (user.getSession().authenticatedTeleporterId == this.id)
            {
                user.getSession().authenticatedTeleporterId = 0;
                this.kickUserOut();
                return;
            }

            int otherId = GameUtil.parseInt(this.data);
            int otherRoomId = elrara.getTeleporterRoomId(otherId);

            if (this.isWaiting)
            {
                // Second timeout: a partner in the same room receives the user directly; otherwise
                // the session records the partner id and requests the partner's room with an empty
                // string.
                if (otherRoomId == this.roomId)
                {
                    TeleporterItem other = (TeleporterItem)this.getRoom().getItem(otherId);
                    user.headRotation = user.bodyRotation = other.rotation;
                    user.updatePosition(other.getTile(), false);
                    other.openDoorTemporarily();
                    user.unlockMovement();
                    user.setGoal(other.getTileInFront());
                }
                else
                {
                    user.getSession().authenticatedTeleporterId = otherId;
                    user.getSession().tryGetRoomAccess(otherRoomId, "");
                }

                this.isWaiting = false;
                this.clearUser();
            }
            else if (user.at(this.getTile()))
            {
                // First timeout with the user on the booth tile: a partner room id of 0 is treated
                // as unlinked and the user is let out; otherwise temp state 2 is shown and the
                // wait starts.
                if (otherRoomId == 0)
                {
                    user.getSession().sendNotif("This teleporter is currently not linked.");
                    this.kickUserOut();
                }
                else
                {
                    this.isWaiting = true;
                    this.setTempState("2");
                    this.setTimeout(3);
                }
            }
        }
        else
            this.setState("0");
    }

    /**
     * Shows temp state 1 for a timeout of 2; that timeout finds no user and sets state 0.
     */
    private void openDoorTemporarily()
    {
        this.setTempState("1");
        this.setTimeout(2);
    }

    private void kickUserOut()
    {
        RoomUser user = this.getUser();
        if (user != null)
        {
            // The user is cleared before the door opens, so the door's own timeout takes the reset
            // branch.
            this.clearUser();
            this.openDoorTemporarily();
            user.unlockMovement();
            user.setGoal(this.getTileInFront());
        }
    }

    /**
     * Attaches a user who has arrived at this teleporter; the timeout of 2 leads to the
     * authenticatedTeleporterId check in onTimeout.
     */
    public void arriveUser(RoomUser user)
    {
        this.setUser(user);
        this.setTimeout(2);
    }
}
