/*
 * Builds message 459 with two fields in fixed order: the room id as an int, then the added flag as
 * a boolean.
 */
package net.bradetra.habbo.communication.messages.outgoing.navigator;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;

public class FavoriteChangedMessageComposer {

    /** Server message: 459 **/
    public static final ServerMessage compose(int roomId, boolean added) {

        ServerMessage msg = new ServerMessage(459);
        msg.appendInt(roomId);
        msg.appendBool(added);
        return msg;
    }
}
