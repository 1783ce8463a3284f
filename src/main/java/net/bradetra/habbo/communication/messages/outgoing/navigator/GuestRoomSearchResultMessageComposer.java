/*
 * Builds search result message 454 and serializes the rooms for it. compose writes the category
 * id, the search type and the criteria string, then hands each room to serializeGuestRoom, which
 * appends that room's fields to the same message. serializeGuestRoom is public and static, so it
 * can write the same per-room layout into any ServerMessage it is given.
 */
package net.bradetra.habbo.communication.messages.outgoing.navigator;

import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;

public class GuestRoomSearchResultMessageComposer {

    /** Server message: 454 **/
    public static final ServerMessage compose(int type, int categoryId, String criteria, List<Room> rooms) {

        ServerMessage msg = new ServerMessage(454);
        // categoryId is written before type, the reverse of the parameter order.
        msg.appendInt(categoryId);
        msg.appendInt(type);
        msg.appendStr(criteria);
        // The room count, then each room appended by serializeGuestRoom. An empty list writes the
        // three header fields and a count of 0.
        msg.appendInt(rooms.size());
        for (Room room : rooms) {
            serializeGuestRoom(room, msg);
        }
        return msg;
    }

    /**
     * Appends one room's fields in a fixed order with no count or terminator, so the reader
     * depends on this exact sequence. Adding or removing a field here changes the layout of every
     * room entry in message 454.
     */
    public static final void serializeGuestRoom(Room room, ServerMessage msg) {

        msg.appendInt(room.id);
        msg.appendBool(false);
        msg.appendStr(room.name);
        msg.appendStr(room.ownerName);
        msg.appendInt(room.state);
        msg.appendInt(room.usersNow);
        msg.appendInt(room.usersMax);
        msg.appendStr(room.description);
        msg.appendBool(true);
        msg.appendBool(true);
        msg.appendInt(room.rating);
        msg.appendInt(room.categoryId);
        msg.appendStr("");
        msg.appendStrList(room.tags);
        msg.append(room.icon);
        msg.appendBool(true);
        msg.appendBool(true);
    }
}
