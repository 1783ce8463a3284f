/*
 * Gives a fuse_mod holder a summary of one room. A loaded instance is preferred, with stored room
 * info as the fallback. The reply holds the id, current user count, owner presence, owner id and
 * name, then the id again with name, description and tags, and finally an optional event block.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import melbevik.RoomEvent;
import net.bradetra.habbo.sessions.Session;

public class ModGetRoomToolHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.getUser().rights.contains("fuse_mod"))
			return;
		
		RoomInstance roomInstance;
		Room room;
		RoomEvent roomEvent;

		int roomId = request.readInt();
		
		roomInstance = RoomManager.getInstance().getRoomInstance(roomId, false);
		// When the room is loaded, its instance's info is used; otherwise the stored info is used,
		// and a null from both means the room does not exist.
		room = (roomInstance != null) ? roomInstance.getInfo() : RoomManager.getInstance().getRoomInfo(roomId);
		if (room == null) {
			session.sendNotif("Room does not exist.");
			return;
		}
		// The event is read only from a loaded instance under the key "event", so a room that is
		// not loaded always reports no event.
		roomEvent = (roomInstance != null) ? (RoomEvent)roomInstance.get("event") : null;
		
		response.init(538);
		
		response.appendInt(room.id);
		response.appendInt(room.usersNow);
		
		// This is true only when the room is loaded and its owner is currently a user in that
		// instance.
		response.appendBool(roomInstance != null && roomInstance.getUserByUserId(room.ownerId) != null);
		response.appendInt(room.ownerId);
		response.appendStr(room.ownerName);
		
		response.appendInt(room.id);
		response.appendStr(room.name);
		response.appendStr(room.description);
		response.appendStrList(room.tags);
		
		// The boolean tells the client whether the three event fields follow; without an event,
		// nothing else comes after it.
		response.appendBool(roomEvent != null);
		if (roomEvent != null) {
			response.appendStr(roomEvent.name);
			response.appendStr(roomEvent.description);
			response.appendStrList(roomEvent.tags);
		}
		
		session.send(response);
	}
	
}
