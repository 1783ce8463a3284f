/*
 * Handles a ban request, but only from a user holding the fuse_ban right; anyone else is ignored
 * with no reply. The target id, filtered message and length go to ModerationCenter with the caller
 * as issuer, and a ModerationActionError is turned into a notification to the caller.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import calrizo.ModerationActionError;
import calrizo.ModerationCenter;
import net.bradetra.habbo.util.SecurityUtil;
import net.bradetra.habbo.sessions.Session;

public class ModBanUserHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.getUser().rights.contains("fuse_ban"))
			return;
		
		// The three fields must be read in this order, because each read takes the next value from
		// the message.
		int userId = request.readInt();
		String message = SecurityUtil.filterStr(request.readStr());
		int length = request.readInt();

		try {
			ModerationCenter.getInstance().issueUserBan(session.getUser().id, userId, message, length);
		} catch (ModerationActionError e) {
			session.sendNotif(e.generateNotif());
		}
	}
	
}
