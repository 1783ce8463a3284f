package net.bradetra.habbo.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public final class SpinningBottleItem extends Item {
    
    @Override
    public boolean onToggle(RoomUser user, int instruction) {
        // Check if the user is allowed to interact with this item
        if ((user != null && !user.getTile().touches(getTile())) || this.hasTimeout())
            return false;
        
        // Set the bottle into spinning state and set a timeout
        this.setTempState("-1");
        // Spins for three pulses; toggles are refused until the timeout has fired.
        this.setTimeout(3);
        return true;
    }
    
    /**
     * The result replaces the temporary -1 as persistent state.
     */
    @Override
    protected void onTimeout() {
        // Spin the bottle
        int roll = GameUtil.getRandomInt(0, 7);
        
        // Display it
        this.setState(Integer.toString(roll));
    }
}
