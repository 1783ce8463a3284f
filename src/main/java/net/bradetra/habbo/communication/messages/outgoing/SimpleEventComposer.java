/*
 * Returns one shared ServerMessage per message type for messages that carry only a type id. The
 * message is created on first request and reused on every later call.
 */
package net.bradetra.habbo.communication.messages.outgoing;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;

public final class SimpleEventComposer {
    
    private static final ServerMessage[] cache = new ServerMessage[1024];

    /**
     * msgType must lie in 0 to 1023, or the array index throws ArrayIndexOutOfBoundsException;
     * every caller asking for the same type gets the same instance.
     */
    public static final ServerMessage compose(int msgType) {
        ServerMessage msg = cache[msgType];
        
        if(msg == null)
            cache[msgType] = msg = new ServerMessage(msgType);

        return msg;
    }
}
