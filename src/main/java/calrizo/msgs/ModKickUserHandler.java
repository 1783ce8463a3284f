/*
 * Handles a moderator's kick request. Callers without fuse_kick are ignored; otherwise the target
 * user id and a filtered message are read and passed to issueUserKick. Any ModerationActionError
 * is shown to the moderator as a notification.
 */
package calrizo.msgs;

import calrizo.ModerationActionError;
import calrizo.ModerationCenter;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class ModKickUserHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if(!session.getUser().rights.contains("fuse_kick")) return;
        int userId = request.readInt();
        String msg = SecurityUtil.filterStr(request.readStr());
        try {
            // This call names the target by numeric id, while the kick chat command passes a
            // username.
            ModerationCenter.getInstance().issueUserKick(session.getUser().id, userId, msg);
        } catch(ModerationActionError error) {
            session.sendNotif(error.generateNotif());
        }
    }
}
