/*
 * Creates a new message of type 262 on each call rather than taking one from the
 * SimpleEventComposer cache.
 */
package net.bradetra.habbo.communication.messages.outgoing.friendslist;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;

public class RoomInviteErrorMessageComposer {

    public static final ServerMessage compose() {
        // No data..
        return new ServerMessage(262);
    }
}
