/*
 * Applies up to three moderator actions to a loaded room: kick its users and remove any running
 * event, lock it, and overwrite its name, description and tags. It requires fuse_mod, and a room
 * id with no loaded instance is ignored with no reply.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import calrizo.ModerationActionError;
import calrizo.ModerationCenter;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import melbevik.RoomEvent;
import melbevik.RoomEventManager;
import net.bradetra.habbo.sessions.Session;

public class ModPerformRoomActionHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.getUser().rights.contains("fuse_mod"))
			return;
		
		RoomInstance roomInstance;
		RoomEvent roomEvent;

		int roomId = request.readInt();
		// The three booleans must be read in this order after the room id, and each one enables
		// its action independently.
		boolean lockRoom = request.readBool();
		boolean inappropriateRoom = request.readBool();
		boolean kickRoom = request.readBool();
		
		roomInstance = RoomManager.getInstance().getRoomInstance(roomId, false);
		if (roomInstance == null)
			return;
		
		if (kickRoom) {
			try {
				// The message argument is null. If ModerationActionError is thrown, the caller is
				// notified, but the event below is still removed.
				ModerationCenter.getInstance().issueRoomKick(session.getUser().id, roomInstance.getInfo().id, null);
			} catch (ModerationActionError e) {
				session.sendNotif(e.generateNotif());
			}
			roomEvent = (RoomEvent) roomInstance.get("event");
			if (roomEvent != null)
				RoomEventManager.getInstance().removeEvent(roomEvent);
		}
		
		// Locking and renaming share one saveSettings call and one broadcast, so setting both
		// flags still writes and notifies only once.
		if (lockRoom || inappropriateRoom) {
			if (lockRoom)
				roomInstance.getInfo().state = 1;
			if (inappropriateRoom) {
				roomInstance.getInfo().name = "In strijd met de regels";
				roomInstance.getInfo().description = "Deze kamer is gesloten door een moderator";
				// The tags are replaced with an empty array, so none of the old tags remain after
				// saving.
				roomInstance.getInfo().tags = new String[]{};
			}
			roomInstance.getInfo().saveSettings();
			
			// Only the room id is broadcast, to every user in the instance; a request that sets
			// only the kick flag makes no broadcast here.
			response.init(456);
			response.appendInt(roomInstance.getInfo().id);
			// Notify the users of the moderated room
			roomInstance.broadcast(response);
		}
	}
	
}
