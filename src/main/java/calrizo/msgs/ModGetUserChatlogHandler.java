/*
 * Collects a user's chat across their last five room visits and sends it to a moderator as message
 * 536. For each visit it writes the room's public flag, id and name, then every chatlog line in
 * that room between the visit's entry and exit. Callers without fuse_mod and unknown user ids get
 * no reply.
 */
package calrizo.msgs;

import java.util.List;

import norsaza.ChatlogEntry;
import norsaza.ChatlogManager;

import zenvanix.RoomVisit;
import zenvanix.zenvanix;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.users.UserManager;

public class ModGetUserChatlogHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if(!session.getUser().rights.contains("fuse_mod")) return;
        int userId = request.readInt();
        String username = UserManager.getInstance().getUsername(userId);
        if(username == null) return;
        // Each visit runs its own chatlog query below, so one request makes at most five queries.
        List<RoomVisit> visits = zenvanix.getLastRoomVisitsForUser(userId, 5);
        response.init(536);
        response.appendInt(userId);
        response.appendStr(username);
        response.appendInt(visits.size());
        for(RoomVisit visit : visits) {
            // The query takes a room and a time span but no user id, so other users' lines from
            // that room during the visit are included.
            List<ChatlogEntry> chatlog = ChatlogManager.getInstance().getChatlogsForRoom(
                    visit.room.id,
                    visit.entry,
                    visit.exit > 0 ? visit.exit : System.currentTimeMillis()
            );
            response.appendBool(visit.room.isPublicRoom());
            response.appendInt(visit.room.id);
            response.appendStr(visit.room.name);
            response.appendInt(chatlog.size());
            for(ChatlogEntry entry : chatlog) {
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
