/*
 * Resets every timer trigger in the room, found by type among all room items rather than among the
 * selected ones, and needs no user.
 */
package vallalia.actions;

import vallalia.WiredAction;
import vallalia.triggers.WiredTimerTrigger;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredResetTimersAction extends WiredAction {
    @Override
    protected int getInterface() {
        return 10;
    }

    @Override
    protected int getAmountOfParams() {
        return 0;
    }

    @Override
    public boolean requiresUser() {
        return false;
    }

    @Override
    public void execute(RoomUser user) {
        for (Item item : this.getRoom().getAllItems()) {
            // Any item that is a timer trigger is reset, whether or not this action selected it.
            if (item instanceof WiredTimerTrigger) {
                WiredTimerTrigger timer = (WiredTimerTrigger) item;
                timer.reset();
            }
        }
    }
}
