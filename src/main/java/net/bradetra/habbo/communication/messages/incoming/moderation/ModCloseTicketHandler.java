package net.bradetra.habbo.communication.messages.incoming.moderation;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import calrizo.ModerationCenter;
import calrizo.ModerationTicket;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;

/**
 * Closes a moderation ticket for the moderator who picked it, saves and broadcasts the new status,
 * and then tells the reporter, if they are online, how it was closed.
 */
public class ModCloseTicketHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.getUser().rights.contains("fuse_mod"))
			return;
		
		int result = request.readInt();
		// This field must still be read so that the ticket id that follows is taken from the right
		// position.
		@SuppressWarnings("unused")
		int messageId = request.readInt();
		int ticketId = request.readInt();
		
		ModerationTicket ticket = ModerationCenter.getInstance().getTicket(ticketId);
		// Only a ticket in picked state whose picker is the caller may be closed; anything else
		// ends the request silently.
		if ((ticket == null) || (ticket.status != ModerationTicket.STATUS_PICKED) || (ticket.pickerId != session.getUser().id))
			return;
	
		// Result 1 marks the ticket invalid and 2 marks it abusive. Any other value, for example
		// 5, marks it resolved and resets result to 0, so the reporter is sent 0.
		if (result == 1)
			ticket.status = ModerationTicket.STATUS_INVALID;
		else if (result == 2) {
			ticket.status = ModerationTicket.STATUS_ABUSIVE;
		} else {
			ticket.status = ModerationTicket.STATUS_RESOLVED;
			result = 0;
		}
		
		ticket.saveStatus();
		ModerationCenter.getInstance().broadcastTicket(ticket);
		
		// If the reporter is offline, nothing is sent to them, but the status has already been
		// saved and broadcast.
		Session reporter = SessionManager.getInstance().getSessionByUserId(ticket.userId);
		if (reporter != null) {
			response.init(540);
			response.appendInt(result);
			reporter.send(response);
		}
	}
	
}
