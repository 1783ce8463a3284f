/*
 * Sends a fuse_mod holder the chat log of a room looked up by id. The reply carries a public-room
 * flag, the room id and name, then an entry count, then five fields per entry.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import java.util.List;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import norsaza.ChatlogEntry;
import norsaza.ChatlogManager;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.Session;

public class ModGetRoomChatlogHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.getUser().rights.contains("fuse_mod"))
			return;
		
		request.readInt(); // Not needed
		Room room = RoomManager.getInstance().getRoomInfo(request.readInt());
		// An unknown room id ends the request with no reply.
		if (room == null)
			return;
		
		// The number of entries comes from whatever list ChatlogManager returns for this call; the
		// count written below is taken from that list.
		List<ChatlogEntry> chatlog = ChatlogManager.getInstance().getChatlogsForRoom(room.id, 150);
		
		response.init(535);
		
		response.appendBool(room.isPublicRoom());
		response.appendInt(room.id);
		response.appendStr(room.name);
		response.appendInt(chatlog.size());
		for (ChatlogEntry entry : chatlog) {
			// Only the hour and minute of each timestamp are sent, so entries made on different
			// days at the same clock time look the same to the client.
			response.appendInt(entry.timestamp.getHours());
			response.appendInt(entry.timestamp.getMinutes());
			response.appendInt(entry.userId);
			response.appendStr(entry.username);
			response.appendStr(entry.text);
		}
		
		session.send(response);
	}
	
}
