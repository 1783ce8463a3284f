/*
 * Handles a kick request, but only from a user holding the fuse_kick right; anyone else is ignored
 * with no reply. The target id and filtered message go to ModerationCenter with the caller as
 * issuer, and a ModerationActionError becomes a notification to the caller.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import calrizo.ModerationActionError;
import calrizo.ModerationCenter;
import net.bradetra.habbo.util.SecurityUtil;
import net.bradetra.habbo.sessions.Session;

public class ModKickUserHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.getUser().rights.contains("fuse_kick"))
			return;
		
		int userId = request.readInt();
		String message = SecurityUtil.filterStr(request.readStr());

		try {
			ModerationCenter.getInstance().issueUserKick(session.getUser().id, userId, message);
		} catch (ModerationActionError e) {
			session.sendNotif(e.generateNotif());
		}
	}
	
}
