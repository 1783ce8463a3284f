/*
 * Builds message 517 with two booleans written in argument order, setting1 then setting2, and no
 * other fields.
 */
package net.bradetra.habbo.communication.messages.outgoing.notifications;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;

public class InfoFeedEnableMessageComposer {

    /** Server message: 517 **/
    public static final ServerMessage compose(boolean setting1, boolean setting2) {

        ServerMessage msg = new ServerMessage(517);
        msg.appendBool(setting1);
        msg.appendBool(setting2);
        return msg;
    }
}
