/*
 * Builds message 437 with no body, so the returned ServerMessage holds only its id.
 */
package net.bradetra.habbo.communication.messages.outgoing.notifications;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;

public class AchievementNotificationMessageComposer {

    /** Server message: 437 **/
    public static final ServerMessage compose() {

        return new ServerMessage(437);
    }
}
