/*
 * Spins on toggle and settles on a random number when its timeout fires; a toggle while a timeout
 * is pending is refused.
 */
package net.bradetra.habbo.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

/**
 * Spins until its timeout and then displays a random number from 1 to 10.
 */
public final class WheelOfFortuneItem extends Item {
    @Override
    public boolean onToggle(RoomUser user, int instruction) {
        if (!this.hasTimeout()) {
            // "-1" is shown only while spinning, until onTimeout replaces it with the roll.
            this.setTempState("-1");
            this.setTimeout(10);
            return true;
        }

        return false;
    }

    @Override
    protected void onTimeout() {
        int roll = GameUtil.getRandomInt(1, 10);
        this.setState(Integer.toString(roll));
    }
}
