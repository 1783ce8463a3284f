/*
 * Spins when toggled by showing temp state -1 for a timeout of 10, then settles on a random state
 * from getRandomInt(1, 10).
 */
package net.bradetra.habbo.game.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public final class WheelOfFortuneItem extends Item
{
    @Override
    public boolean onToggle(RoomUser user, int instruction)
    {
        // A pending timeout means a spin is running, so further toggles are refused.
        if (!this.hasTimeout())
        {
            this.setTempState("-1");
            this.setTimeout(10);
            return true;
        }
        return false;
    }

    @Override
    protected void onTimeout()
    {
        int roll = GameUtil.getRandomInt(1, 10);
        this.setState(Integer.toString(roll));
    }
}
