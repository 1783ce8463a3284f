/*
 * Shows a fuse_mod holder the chat of the room a ticket points to. Chat from the five minutes
 * before the request is sent, together with the ticket id and the reporter's and reported user's
 * ids.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import java.util.List;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import calrizo.ModerationCenter;
import calrizo.ModerationTicket;
import norsaza.ChatlogEntry;
import norsaza.ChatlogManager;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.Session;

public class ModGetTicketChatlogHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.getUser().rights.contains("fuse_mod"))
			return;
		
		int ticketId = request.readInt();
		ModerationTicket ticket = ModerationCenter.getInstance().getTicket(ticketId);
		// A missing ticket, or a ticket whose room cannot be found, ends the request with no
		// reply.
		if (ticket == null)
			return;
		Room room = RoomManager.getInstance().getRoomInfo(ticket.roomId);
		if (room == null) 
			return;
		long now = System.currentTimeMillis();
		// The window runs from now minus 300000 ms (5*60*1000) up to now, measured when the
		// request arrives rather than when the ticket was made.
		List<ChatlogEntry> chatlog = ChatlogManager.getInstance().getChatlogsForRoom(room.id, now - (5 * 60 * 1000), now);
		
		response.init(534);
		
		response.appendInt(ticket.id);
		response.appendInt(ticket.userId);
		response.appendInt(ticket.reportedUserId);
		// The ticket id is written a second time in this slot, so the record has four ints before
		// the room fields.
		response.appendInt(ticket.id);
		response.appendBool(room.isPublicRoom());
		response.appendInt(room.id);
		response.appendStr(room.name);
		response.appendInt(chatlog.size());
		for (ChatlogEntry entry : chatlog) {
			response.appendInt(entry.timestamp.getHours());
			response.appendInt(entry.timestamp.getMinutes());
			response.appendInt(entry.userId);
			response.appendStr(entry.username);
			response.appendStr(entry.text);
		}
		
		session.send(response);
	}
	
}
