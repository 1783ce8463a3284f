package net.bradetra.habbo.communication.messages.outgoing.friendslist;

import net.bradetra.habbo.communication.ServerMessage;
import net.bradetra.habbo.game.messenger.MessengerBuddy;

public class NewBuddyRequestMessageComposer {

    public static final ServerMessage compose(MessengerBuddy buddy) {
        ServerMessage msg = ServerMessage.create(132);

        // The user id is written twice, both times as an int.
        msg.appendInt(buddy.userId);
        msg.appendStr(buddy.username);
        msg.appendInt(buddy.userId);

        return msg;
    }
}
