/*
 * Builds message 370, which describes a room's event or marks that there is none.
 */
package net.bradetra.habbo.communication.messages.outgoing.room.engine;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.game.rooms.navigator.RoomEvent;

public class RoomEventMessageComposer {

    /** Server message: 370 **/
    public static final ServerMessage compose(RoomEvent event) {

        ServerMessage msg = new ServerMessage(370);
        // A null event writes only the "-1" string, so a reader must check the first field before
        // it expects the rest.
        if (event == null) {
            msg.appendStr("-1"); // no event in this room
        }
        else {
            // The owner id and room id go through appendStr like the text fields, unlike
            // categoryId, which is appended as an int. startTime and the tag list follow the
            // description.
            msg.appendStr(event.room.ownerId);
            msg.appendStr(event.room.name);
            msg.appendStr(event.room.id);
            msg.appendInt(event.categoryId);
            msg.appendStr(event.name);
            msg.appendStr(event.description);
            msg.appendStr(event.startTime);
            msg.appendStrList(event.tags);
        }
        return msg;
    }
}
