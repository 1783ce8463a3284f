/*
 * Applies a moderator's room actions from one request: a room id and three flags. A kick removes
 * the room's occupants and ends any running event. A lock or an inappropriate mark changes the
 * room's settings, saves them and tells the room to refresh.
 */
package calrizo.msgs;

import calrizo.ModerationActionError;
import calrizo.ModerationCenter;
import calrizo.calrizo;

import melbevik.RoomEvent;
import melbevik.RoomEventManager;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.sessions.Session;

public class ModPerformRoomActionHandler implements RequestHandler {

	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.getUser().rights.contains("fuse_mod"))
			return;
		
		// All four fields are read before the room lookup, in the order the request carries them.
		int roomId = request.readInt();
		boolean lockRoom = request.readBool();
		boolean inappropriateRoom = request.readBool();
		boolean kickRoom = request.readBool();
		
		RoomInstance room = RoomManager.getInstance().getRoomInstance(roomId, false);
		if (room == null)
			return;
		
		if (kickRoom) {
			try {
				// A failed kick is shown to the moderator as a notification, but the event below
				// is still ended.
				ModerationCenter.getInstance().issueRoomKick(session.getUser().id, room.getInfo().id, null);
			} catch (ModerationActionError error) {
				session.sendNotif(error.generateNotif());
			}
			
			// end any running room event
			RoomEvent event = (RoomEvent) room.get("event");
			if (event != null)
				RoomEventManager.getInstance().removeEvent(event);
		}
		
		if (lockRoom || inappropriateRoom) {
			if (lockRoom)
				room.getInfo().state = 1;
			
			if (inappropriateRoom) {
				room.getInfo().name = calrizo.inappropriateRoomName;
				room.getInfo().description = calrizo.inappropriateRoomDescription;
				// Tags become an empty array, not null.
				room.getInfo().tags = new String[0];
			}
			
			// One save covers both the state change and the text changes.
			room.getInfo().saveSettings();
			
			// send refresh packet to everyone
			response.init(456);
			response.appendInt(room.getInfo().id);
			// The response buffer is broadcast to the room rather than sent back to the moderator.
			room.broadcast(response);
		}
	}

}
