/*
 * Builds the moderator room panel, message 538, for a room id. A loaded instance is used as the
 * source when there is one, because it also shows whether the owner is present and what event is
 * running. Otherwise the stored room info is used, and the owner counts as absent with no event.
 * An unknown room gets a notification instead.
 */
package calrizo.msgs;

import melbevik.RoomEvent;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.sessions.Session;

public class ModGetRoomToolHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if(!session.getUser().rights.contains("fuse_mod")) return;
        int roomId = request.readInt();
        RoomInstance instance = RoomManager.getInstance().getRoomInstance(roomId, false);
        // When no instance comes back, the stored room info is fetched instead.
        Room room = instance != null ? instance.getInfo() : RoomManager.getInstance().getRoomInfo(roomId);
        if(room == null) {
            session.sendNotif("Room does not exist.");
            return;
        }
        RoomEvent event;
        if(instance != null) {
            // The event is kept on the instance under the "event" key and cast to RoomEvent, so
            // only a loaded room can report one here.
            event = (RoomEvent) instance.get("event");
        } else {
            event = null;
        }
        response.init(538);
        response.appendInt(room.id);
        response.appendInt(room.usersNow);
        // True only when the room is loaded and its owner is among its current users.
        response.appendBool(instance != null && instance.getUserByUserId(room.ownerId) != null);
        response.appendInt(room.ownerId);
        response.appendStr(room.ownerName);
        // The room id appears twice in this message layout.
        response.appendInt(room.id);
        response.appendStr(room.name);
        response.appendStr(room.description);
        response.appendStrList(room.tags);
        // This flag tells the reader whether the three event fields follow; they are left out when
        // there is no event.
        response.appendBool(event != null);
        if(event != null) {
            response.appendStr(event.name);
            response.appendStr(event.description);
            response.appendStrList(event.tags);
        }
        session.send(response);
    }
}
