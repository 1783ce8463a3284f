/*
 * Builds message 261, whose only payload is the integer code passed in by the caller.
 */
package net.bradetra.habbo.communication.messages.outgoing.friendslist;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;

public class InstantMessageErrorComposer {

    public static final ServerMessage compose(int code) {
        ServerMessage msg = new ServerMessage(261);
        msg.appendInt(code);
        return msg;
    }
}
