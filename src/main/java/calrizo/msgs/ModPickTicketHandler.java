/*
 * Lets a fuse_mod holder claim an open moderation ticket: the ticket gets the moderator's id and
 * name, moves to the picked status, is saved, then is broadcast to moderators.
 */
package calrizo.msgs;

import calrizo.ModerationCenter;
import calrizo.ModerationTicket;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class ModPickTicketHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.getUser().rights.contains("fuse_mod"))
			return;
		
		// The first int is read and discarded; only the second is the ticket id.
		request.readInt();
		int ticketId = request.readInt();
		
		ModerationTicket ticket = ModerationCenter.getInstance().getTicket(ticketId);
		if (ticket == null)
			return;
		
		// A ticket already picked, or in any other status, is left alone, so a second pick of it
		// does nothing.
		if (ticket.status != ModerationTicket.STATUS_OPEN)
			return;
		
		ticket.pickerId = session.getUser().id;
		ticket.pickerUsername = session.getUser().username;
		ticket.status = ModerationTicket.STATUS_PICKED;
		
		ticket.saveStatus();
		
		// notify moderators of the change
		ModerationCenter.getInstance().broadcastTicket(ticket);
	}

}
