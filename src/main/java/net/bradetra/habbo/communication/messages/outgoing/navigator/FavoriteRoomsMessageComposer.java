/*
 * Builds message 458 as a length-prefixed list of room ids: the list size, then each id in list
 * order.
 */
package net.bradetra.habbo.communication.messages.outgoing.navigator;

import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;

public class FavoriteRoomsMessageComposer {

    /** Server message: 458 **/
    public static final ServerMessage compose(List<Integer> roomIds) {

        ServerMessage msg = new ServerMessage(458);
        // An empty list yields only a count of 0. A null element fails when it is unboxed to int
        // in the loop.
        msg.appendInt(roomIds.size());
        for (int roomId : roomIds) {
            msg.appendInt(roomId);
        }
        return msg;
    }
}
