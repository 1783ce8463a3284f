/*
 * Builds message 437 with two ints: the current balance, then the amount added. It uses the same
 * id as AchievementNotificationMessageComposer, whose message is empty.
 */
package net.bradetra.habbo.communication.messages.outgoing.notifications;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;

public class ActivityPointNotificationMessageComposer {

    /** Server message: 437 **/
    public static final ServerMessage compose(int balance, int added) {

        ServerMessage msg = new ServerMessage(437);
        msg.appendInt(balance);
        msg.appendInt(added);
        return msg;
    }
}
