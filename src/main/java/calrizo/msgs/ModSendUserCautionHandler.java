/*
 * Sends a caution to one user by id. The text is filtered and passed to issueUserAlert with true
 * as its last argument, and any ModerationActionError is shown to the sender.
 */
package calrizo.msgs;

import calrizo.ModerationActionError;
import calrizo.ModerationCenter;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class ModSendUserCautionHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		// Needs fuse_alert but, unlike the room alert, no current room.
		if (!session.getUser().rights.contains("fuse_alert"))
			return;
		
		int userId = request.readInt();
		String message = SecurityUtil.filterStr(request.readStr());
		
		try {
			ModerationCenter.getInstance().issueUserAlert(session.getUser().id, userId, message, true);
		} catch (ModerationActionError err) {
			session.sendNotif(err.generateNotif());
		}
	}

}
