/*
 * Lists, for a fuse_mod holder, a user's recent room visits as returned by
 * zenvanix.getLastRoomVisitsForUser with 50 as the limit argument. Each visit sends a public-room
 * flag, the room id and name, and the hour and minute of entry.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import java.util.Date;
import java.util.List;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.RoomManager;
import zenvanix.RoomVisit;
import zenvanix.zenvanix;
import net.bradetra.habbo.users.UserManager;
import net.bradetra.habbo.sessions.Session;

public class ModGetRoomVisitsHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.getUser().rights.contains("fuse_mod"))
			return;
		
		int userId = request.readInt();
		String username = UserManager.getInstance().getUsername(userId);
		// A user id with no known username ends the request with no reply.
		if (username == null)
			return;
		
		List<RoomVisit> visits = zenvanix.getLastRoomVisitsForUser(userId, 50);
		
		response.init(537);
		
		response.appendInt(userId);
		response.appendStr(username);
		response.appendInt(visits.size());
		for (RoomVisit visit : visits) {
			// visit.entry is read as epoch milliseconds by the Date constructor; getHours and
			// getMinutes report it in the server's default time zone.
			Date entry = new Date(visit.entry);
			response.appendBool(visit.room.isPublicRoom());
			response.appendInt(visit.room.id);
			response.appendStr(visit.room.name);
			response.appendInt(entry.getHours());
			response.appendInt(entry.getMinutes());
		}
		
		session.send(response);
	}
	
}
