/*
 * Sends a room's recent chat to a moderator with fuse_mod as message 535. The first int of the
 * request is skipped and the second is the room id. The room's public flag, id and name go first,
 * then up to 150 chatlog entries.
 */
package calrizo.msgs;

import java.util.List;

import norsaza.ChatlogEntry;
import norsaza.ChatlogManager;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.Session;

public class ModGetRoomChatlogHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if(!session.getUser().rights.contains("fuse_mod")) return;
        // This value is skipped; only the room id that follows is used.
        request.readInt();
        Room room = RoomManager.getInstance().getRoomInfo(request.readInt());
        if(room == null) return;
        // 150 is an upper limit on entries; their order is whatever getChatlogsForRoom returns.
        List<ChatlogEntry> chatlog = ChatlogManager.getInstance().getChatlogsForRoom(room.id, 150);
        response.init(535);
        response.appendBool(room.isPublicRoom());
        response.appendInt(room.id);
        response.appendStr(room.name);
        response.appendInt(chatlog.size());
        for(ChatlogEntry entry : chatlog) {
            // Only the hour and minute of each line are sent, taken with Date's deprecated getters
            // in the server's default time zone.
            response.appendInt(entry.timestamp.getHours());
            response.appendInt(entry.timestamp.getMinutes());
            response.appendInt(entry.userId);
            response.appendStr(entry.username);
            response.appendStr(entry.text);
        }
        session.send(response);
    }
}
