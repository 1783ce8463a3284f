/*
 * Builds message 12, which opens the friend list. It writes four fixed integers and a false flag,
 * then the buddy count, then each buddy through serializeBuddy.
 */
package net.bradetra.habbo.communication.messages.outgoing.friendslist;

import java.util.Collection;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import mod_messenger.MessengerBuddy;

public class MessengerInitMessageComposer {

    public static final ServerMessage compose(Collection<MessengerBuddy> buddies) {
        ServerMessage msg = new ServerMessage(12);

        msg.appendInt(600);
        msg.appendInt(200);
        msg.appendInt(600);
        msg.appendInt(900);

        msg.appendBool(false);

        // The count comes from the collection's size before iteration, so it always matches the
        // number of serialized entries.
        msg.appendInt(buddies.size());
        for (MessengerBuddy buddy : buddies)
            serializeBuddy(buddy, msg);

        return msg;
    }

    /**
     * Public helper that appends a fixed per-buddy sequence: userId, username, true, online,
     * inRoom, figure, false, motto, last-online time and two empty strings. Reordering these
     * changes the wire layout.
     */
    public static void serializeBuddy(MessengerBuddy buddy, ServerMessage msg) {
        msg.appendInt(buddy.userId);
        msg.appendStr(buddy.username);
        msg.appendBool(true);
        msg.appendBool(buddy.online());
        msg.appendBool(buddy.inRoom());
        msg.appendStr(buddy.figure);
        msg.appendBool(false);
        msg.appendStr(buddy.motto);
        msg.appendStr(buddy.getLastOnlineTime());
        msg.appendStr("");
        msg.appendStr("");
    }
}
