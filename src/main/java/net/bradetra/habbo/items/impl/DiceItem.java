package net.bradetra.habbo.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public class DiceItem extends Item {
    
    public DiceItem() {}
    
    @Override
    public boolean onToggle(RoomUser user, int instruction) {
        // Check if the user is allowed to interact with this item
        if ((user != null && !user.getTile().touches(getTile())) || this.hasTimeout())
            return false;
        
        // Special case
        if (instruction == -1) {
            // Instruction -1 resets the dice to state 0 without rolling.
            this.setState("0");
        } else {
            // Set the dice into rolling state and set a timeout
            this.setTempState("-1");
            // The roll happens on the fourth pulse; toggles are refused while the timeout runs.
            this.setTimeout(4);
        }
        
        return true;
    }
    
    /**
     * The rolled value replaces the temporary -1 as persistent state.
     */
    @Override
    protected void onTimeout() {
        // Roll the dice
        int roll = GameUtil.getRandomInt(1, 6);
        
        // Display it
        this.setState(Integer.toString(roll));
    }
}
