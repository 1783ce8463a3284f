package net.bradetra.habbo.communication.messages.outgoing.notifications;

import net.bradetra.habbo.communication.ServerMessage;

public class AchievementNotificationMessageComposer {

    /** Server message: 437 **/
    public static final ServerMessage compose() {

        // Carries only the 437 header, with no fields after it.
        ServerMessage msg = ServerMessage.create(437);
        return msg;
    }
}
