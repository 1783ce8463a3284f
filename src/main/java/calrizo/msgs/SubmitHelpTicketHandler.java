/*
 * Lets a user who is in a room file a help ticket, and answers each such request with one int: 0
 * after a submission, 1 when the user already has an unpicked ticket.
 */
package calrizo.msgs;

import calrizo.ModerationCenter;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class SubmitHelpTicketHandler implements RequestHandler {

	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.inRoom())
			return;
		
		int errorCode = 0;
		
		// When an unpicked ticket is already on file, the request body is not read and no new
		// ticket is made.
		if (ModerationCenter.getInstance().getUnpickedTicketForUser(session.getUser().id) != null) {
			errorCode = 1;
		} else {
			// Filtered with false as second argument, unlike the moderator handlers; the int after
			// the message is discarded.
			String message = SecurityUtil.filterStr(request.readStr(), false);
		
			request.readInt();
			int type = request.readInt();
			int reportedUserId = request.readInt();
			
			ModerationCenter.getInstance().submitTicket(session, type, reportedUserId, message);
		}
		
		response.init(321);
		response.appendInt(errorCode);
		session.send(response);
	}

}
