/*
 * Gives a moderator the chat around a reported incident as message 534. The ticket is looked up by
 * id and its room is resolved. The ticket, reporter, reported user and room fields are written,
 * then the room's chat in a window that ends at the ticket's timestamp. Without fuse_mod, or with
 * a missing ticket or room, there is no reply.
 */
package calrizo.msgs;

import java.util.List;

import norsaza.ChatlogEntry;
import norsaza.ChatlogManager;

import calrizo.ModerationCenter;
import calrizo.ModerationTicket;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.Session;

public class ModGetTicketChatlogHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if(!session.getUser().rights.contains("fuse_mod")) return;
        int ticketId = request.readInt();
        ModerationTicket ticket = ModerationCenter.getInstance().getTicket(ticketId);
        // Unlike closing a ticket, there is no picked-state or picker check here, so any fuse_mod
        // holder can read any ticket's chat.
        if(ticket == null) return;
        Room room = RoomManager.getInstance().getRoomInfo(ticket.roomId);
        if(room == null) return;
        // The 300000 ms window ends when the ticket was filed, so a ticket reviewed later still
        // shows the chat around the report.
        long reportTime = ticket.timestamp;
        // chat of the five minutes before the report
        List<ChatlogEntry> chatlog = ChatlogManager.getInstance().getChatlogsForRoom(
                room.id, reportTime - 300000, reportTime
        );
        response.init(534);
        // The ticket id is written twice in this layout, before and after the two user ids.
        response.appendInt(ticket.id);
        response.appendInt(ticket.userId);
        response.appendInt(ticket.reportedUserId);
        response.appendInt(ticket.id);
        response.appendBool(room.isPublicRoom());
        response.appendInt(room.id);
        response.appendStr(room.name);
        response.appendInt(chatlog.size());
        for(ChatlogEntry entry : chatlog) {
            // Only the hour and minute are sent, not the date, as in the other chatlog replies.
            response.appendInt(entry.timestamp.getHours());
            response.appendInt(entry.timestamp.getMinutes());
            response.appendInt(entry.userId);
            response.appendStr(entry.username);
            response.appendStr(entry.text);
        }
        session.send(response);
    }
}
