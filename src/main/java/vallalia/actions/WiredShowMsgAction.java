/*
 * Whispers the action's configured text to the triggering user's session, which is why it needs a
 * user.
 */
package vallalia.actions;

import vallalia.WiredAction;

import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredShowMsgAction extends WiredAction {
    @Override
    protected int getInterface() {
        return 7;
    }

    @Override
    protected int getAmountOfParams() {
        return 0;
    }

    @Override
    public boolean requiresUser() {
        return true;
    }

    @Override
    public void execute(RoomUser user) {
        // Empty text sends nothing, so an action with no message set produces no notification.
        if (!this.getText().isEmpty()) {
            user.getSession().sendWhisperNotif(this.getText());
        }
    }
}
