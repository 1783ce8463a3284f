/*
 * Cycles the item's state through the number of states given in its definition data; this is
 * allowed when no user is given or when the user has room rights.
 */
package net.bradetra.habbo.items.impl;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public class SwitchStateItem extends Item {
    
    @Override
    public boolean onToggle(RoomUser user, int instruction) {
        // Check if the toggle is allowed
        if (user != null && !user.hasRoomRights)
            return false;
        
        // Switch the item state
        int state = GameUtil.parseInt(this.state);
        int availableStates = GameUtil.parseInt(definition.data);
        // Wraps to 0 at the count, e.g. state 2 with 3 states becomes 0; a count of 0 or 1 keeps
        // the state at 0.
        if (++state >= availableStates)
            state = 0;
        this.setState(Integer.toString(state));
        return true;
    }
}
