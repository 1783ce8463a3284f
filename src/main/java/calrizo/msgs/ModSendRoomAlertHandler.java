/*
 * Sends a filtered alert or caution from a moderator to the room the moderator is in. Failures
 * come back to the moderator as a notification.
 */
package calrizo.msgs;

import calrizo.ModerationActionError;
import calrizo.ModerationCenter;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class ModSendRoomAlertHandler implements RequestHandler {

	public void handle(Session session, ClientMessage request, ServerMessage response) {
		// The target room comes from the session, not the request, so the sender must be in a
		// room.
		if (!session.getUser().rights.contains("fuse_roomalert") || !session.inRoom())
			return;
		
		request.readInt();
		// The first int is discarded; the second marks a caution only when it equals 3, and any
		// other value gives a plain alert.
		boolean isCaution = request.readInt() == 3;
		
		// read message str, filter key terms
		String message = SecurityUtil.filterStr(request.readStr());
		
		try {
			ModerationCenter.getInstance().issueRoomAlert(session.getUser().id, session.getRoomInstance().getInfo().id, message, isCaution);
		} catch (ModerationActionError error) {
			session.sendNotif(error.generateNotif());
		}
	}

}
