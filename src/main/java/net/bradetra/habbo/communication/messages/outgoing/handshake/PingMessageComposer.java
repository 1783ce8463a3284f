/*
 * Returns the shared cached message for type 50 from SimpleEventComposer, so every call yields the
 * same instance.
 */
package net.bradetra.habbo.communication.messages.outgoing.handshake;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.communication.messages.outgoing.SimpleEventComposer;

public class PingMessageComposer {

    public static final ServerMessage compose() {
        return SimpleEventComposer.compose(50);
    }
}
