/*
 * Holds one room event and its wire format. The public fields describe the event and the room it
 * runs in, and serialize and createMsg write them in the same order. canCreateRoomEvent checks a
 * session before an event is made, and the ERROR_ codes are its possible results.
 */
package melbevik;

import net.bradetra.habbo.communication.messages.outgoing.SerializableObject;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.sessions.Session;

public final class RoomEvent implements SerializableObject {

    public static final int ERROR_NONE = 0;
    public static final int ERROR_NOT_IN_ROOM = 1;
    public static final int ERROR_NOT_ROOM_OWNER = 2;
    public static final int ERROR_INCOMPATIBLE_ROOMSTATE = 3;
    public static final int ERROR_EVENTS_DISABLED = 4;
    public static final int ERROR_ALREADY_EVENT_HERE = 5;
    public static final int ERROR_ALREADY_EVENT_USER = 6;

    public String name;
    public String description;
    public int categoryId;
    public String[] tags;
    public Room room;
    public String startTime;

    public void serialize(ServerMessage msg) {
        msg.appendStr(room.ownerId);
        msg.appendStr(room.name);
        msg.appendStr(room.id);
        msg.appendInt(categoryId);
        msg.appendStr(name);
        msg.appendStr(description);
        msg.appendStr(startTime);
        msg.appendStrList(tags);
    }

    /**
     * Checks run in order and the first failure is returned, so a session outside any room gets
     * ERROR_NOT_IN_ROOM before ownership is tested. A room whose state is not 0 is refused. Both
     * the room and the user may hold only one event each, tracked under the "event" key.
     */
    public static int canCreateRoomEvent(Session session) {
        if(!session.inRoom()) {
            return ERROR_NOT_IN_ROOM;
        }

        if(session.getUser().id != session.getRoomInstance().getInfo().ownerId) {
            return ERROR_NOT_ROOM_OWNER;
        }

        if(session.getRoomInstance().getInfo().state != 0) {
            return ERROR_INCOMPATIBLE_ROOMSTATE;
        }

        if(session.getRoomInstance().has("event")) {
            return ERROR_ALREADY_EVENT_HERE;
        }

        if(session.has("event")) {
            return ERROR_ALREADY_EVENT_USER;
        }

        return ERROR_NONE;
    }

    /**
     * Builds message 370 for a room; when an event is given, its fields follow the same order as
     * serialize.
     */
    public static ServerMessage createMsg(RoomEvent event) {
        ServerMessage msg = new ServerMessage(370);

        // "-1" tells the client that there is no event
        if(event == null) {
            msg.appendStr("-1");
        } else {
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
