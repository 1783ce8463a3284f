/*
 * Builds message 135, which carries a room invitation as the sender's user id followed by the
 * invitation text.
 */
package net.bradetra.habbo.communication.messages.outgoing.friendslist;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import mod_messenger.MessengerBuddy;

public class RoomInviteMessageComposer {

    public static final ServerMessage compose(MessengerBuddy sender, String message) {
        ServerMessage msg = new ServerMessage(135);

        msg.appendInt(sender.userId);
        msg.appendStr(message);

        return msg;
    }
}
