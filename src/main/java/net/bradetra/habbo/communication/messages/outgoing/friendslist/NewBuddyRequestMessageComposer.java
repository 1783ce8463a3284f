/*
 * Builds message 132, which announces a friend request from one buddy: its user id, its username,
 * then the user id again.
 */
package net.bradetra.habbo.communication.messages.outgoing.friendslist;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import mod_messenger.MessengerBuddy;

public class NewBuddyRequestMessageComposer {

    public static final ServerMessage compose(MessengerBuddy buddy) {
        ServerMessage msg = new ServerMessage(132);

        msg.appendInt(buddy.userId);
        msg.appendStr(buddy.username);
        msg.appendInt(buddy.userId);

        return msg;
    }
}
