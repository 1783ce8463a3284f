/*
 * Declares a wired action that uses interface number 6, takes two parameters and reports that it
 * needs a triggering user.
 */
package vallalia.actions;

import vallalia.WiredAction;

import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredGiveGameScoreAction extends WiredAction {
    @Override
    protected int getInterface() {
        return 6;
    }

    @Override
    protected int getAmountOfParams() {
        return 2;
    }

    @Override
    public boolean requiresUser() {
        return true;
    }

    @Override
    public void execute(RoomUser user) {
    }
}
