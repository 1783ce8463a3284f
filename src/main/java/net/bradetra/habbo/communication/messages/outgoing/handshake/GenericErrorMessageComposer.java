/*
 * Builds message 33, whose only payload is the integer code passed in by the caller.
 */
package net.bradetra.habbo.communication.messages.outgoing.handshake;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;

public class GenericErrorMessageComposer {

    public static final ServerMessage compose(int code) {
        ServerMessage msg = new ServerMessage(33);
        msg.appendInt(code);
        return msg;
    }
}
