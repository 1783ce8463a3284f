/*
 * Collects, for a fuse_mod holder, a user's chat grouped by room visit, using the visits
 * zenvanix.getLastRoomVisitsForUser returns with 5 as the argument. For each visit, the room's
 * chat between entry and exit is fetched, so the reply nests a room block and entry count inside
 * each visit.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import java.util.List;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import norsaza.ChatlogEntry;
import norsaza.ChatlogManager;
import net.bradetra.habbo.rooms.RoomManager;
import zenvanix.RoomVisit;
import zenvanix.zenvanix;
import net.bradetra.habbo.users.UserManager;
import net.bradetra.habbo.sessions.Session;

public class ModGetUserChatlogHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.getUser().rights.contains("fuse_mod"))
			return;
		
		int userId = request.readInt();
		String username = UserManager.getInstance().getUsername(userId);
		if (username == null)
			return;
		
		List<RoomVisit> visits = zenvanix.getLastRoomVisitsForUser(userId, 5);
		
		response.init(536);
		
		response.appendInt(userId);
		response.appendStr(username);
		response.appendInt(visits.size());
		for (RoomVisit visit : visits) {
			// The window covers the whole room's chat, not only this user's lines. An exit of 0 or
			// less counts as an open visit, so entry 1000 with exit 0 gives a window from 1000 up
			// to the current time.
			List<ChatlogEntry> chatlog = ChatlogManager.getInstance().getChatlogsForRoom(visit.room.id, visit.entry, (visit.exit > 0) ? visit.exit : System.currentTimeMillis());
			response.appendBool(visit.room.isPublicRoom());
			response.appendInt(visit.room.id);
			response.appendStr(visit.room.name);
			// Each visit carries its own entry count, because the client reads a variable number
			// of five-field records per visit.
			response.appendInt(chatlog.size());
			for (ChatlogEntry entry : chatlog) {
				response.appendInt(entry.timestamp.getHours());
				response.appendInt(entry.timestamp.getMinutes());
				response.appendInt(entry.userId);
				response.appendStr(entry.username);
				response.appendStr(entry.text);
			}
		}
		
		session.send(response);
	}
	
}
