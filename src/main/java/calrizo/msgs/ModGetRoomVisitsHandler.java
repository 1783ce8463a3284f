/*
 * Sends a moderator a user's recent room visits as message 537. After the fuse_mod check the user
 * id is turned into a username, and unknown ids are ignored. Up to 50 visits are written, each
 * with the room's public flag, id and name and the hour and minute of entry.
 */
package calrizo.msgs;

import java.util.Date;
import java.util.List;

import zenvanix.RoomVisit;
import zenvanix.zenvanix;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.users.UserManager;

public class ModGetRoomVisitsHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if(!session.getUser().rights.contains("fuse_mod")) return;
        int userId = request.readInt();
        String username = UserManager.getInstance().getUsername(userId);
        if(username == null) return;
        // 50 is an upper limit; fewer visits give a smaller count.
        List<RoomVisit> visits = zenvanix.getLastRoomVisitsForUser(userId, 50);
        response.init(537);
        response.appendInt(userId);
        response.appendStr(username);
        response.appendInt(visits.size());
        for(RoomVisit visit : visits) {
            // visit.entry is read as epoch milliseconds. The deprecated getters use the server's
            // time zone, so a visit entered at 14:05 server time is sent as 14 and then 5.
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
