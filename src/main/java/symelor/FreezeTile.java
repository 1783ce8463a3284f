/*
 * Every toggle, with any user or instruction, sets state "1000" and succeeds.
 */
package symelor;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class FreezeTile extends Item {

    @Override
    public boolean onToggle(RoomUser user, int instruction) {
        setState("1000");
        return true;
    }
}
