/*
 * Handles a moderator's ban request. Callers without fuse_ban are ignored with no reply; otherwise
 * the target user id, the filtered message and the duration are read and passed to
 * ModerationCenter.issueUserBan.
 */
package calrizo.msgs;

import calrizo.ModerationActionError;
import calrizo.ModerationCenter;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class ModBanUserHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if(!session.getUser().rights.contains("fuse_ban")) return;
        // The reads must follow the client's field order: an int user id, then a string message,
        // then an int duration.
        int userId   = request.readInt();
        String msg   = SecurityUtil.filterStr(request.readStr());
        int duration = request.readInt();
        try {
            ModerationCenter.getInstance().issueUserBan(session.getUser().id, userId, msg, duration);
        } catch(ModerationActionError error) {
            session.sendNotif(error.generateNotif());
        }

    }
}
