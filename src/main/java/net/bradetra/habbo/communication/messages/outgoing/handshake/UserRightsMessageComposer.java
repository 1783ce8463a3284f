package net.bradetra.habbo.communication.messages.outgoing.handshake;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.users.User;

public class UserRightsMessageComposer {

    /**
     * Builds message 2, whose single integer field is the user's specialRightsLevel.
     */
    public static final ServerMessage compose(User user) {
        ServerMessage msg = new ServerMessage(2);
        msg.appendInt(user.specialRightsLevel);
        return msg;
    }
}
