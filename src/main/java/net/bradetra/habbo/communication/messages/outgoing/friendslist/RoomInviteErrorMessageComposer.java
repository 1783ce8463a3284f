package net.bradetra.habbo.communication.messages.outgoing.friendslist;

import net.bradetra.habbo.communication.ServerMessage;

public class RoomInviteErrorMessageComposer {

    /**
     * Body is empty.
     */
    public static final ServerMessage compose() {
        ServerMessage msg = ServerMessage.create(262);
        // No data..
        return msg;
    }
}
