package net.bradetra.habbo.communication.messages.outgoing.handshake;

import net.bradetra.habbo.communication.ServerMessage;
import net.bradetra.habbo.game.users.User;

public class UserRightsMessageComposer {

    public static final ServerMessage compose(User user) {
        ServerMessage msg = ServerMessage.create(2);
        // Body is the single int rights level.
        msg.appendInt(user.specialRightsLevel);
        return msg;
    }
}
