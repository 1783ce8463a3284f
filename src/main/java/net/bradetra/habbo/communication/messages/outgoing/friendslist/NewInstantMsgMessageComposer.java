package net.bradetra.habbo.communication.messages.outgoing.friendslist;

import net.bradetra.habbo.communication.ServerMessage;
import net.bradetra.habbo.game.messenger.MessengerBuddy;

public class NewInstantMsgMessageComposer {

    public static final ServerMessage compose(MessengerBuddy sender, String message) {
        ServerMessage msg = ServerMessage.create(134);

        // Body is the sender id followed by the text.
        msg.appendInt(sender.userId);
        msg.appendStr(message);

        return msg;
    }
}
