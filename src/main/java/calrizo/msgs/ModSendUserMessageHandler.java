/*
 * Follows the caution handler's flow, but passes false to issueUserAlert where the caution handler
 * passes true.
 */
package calrizo.msgs;

import calrizo.ModerationActionError;
import calrizo.ModerationCenter;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class ModSendUserMessageHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.getUser().rights.contains("fuse_alert"))
			return;
		
		// Reads the target user id and then the message, which goes through SecurityUtil.filterStr
		// before use.
		int userId = request.readInt();
		String message = SecurityUtil.filterStr(request.readStr());
		
		try {
			ModerationCenter.getInstance().issueUserAlert(session.getUser().id, userId, message, false);
		} catch (ModerationActionError error) {
			session.sendNotif(error.generateNotif());
		}
	}

}
