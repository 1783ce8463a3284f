/*
 * Lets a user withdraw their own moderation ticket that no moderator has picked yet. The ticket is
 * marked deleted, its status is saved, and the change is broadcast through ModerationCenter.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import calrizo.ModerationCenter;
import calrizo.ModerationTicket;
import net.bradetra.habbo.sessions.Session;

public class DeletePendingTicketHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		ModerationTicket existingTicket = ModerationCenter.getInstance().getUnpickedTicketForUser(session.getUser().id);
		if (existingTicket != null) {
			existingTicket.status = ModerationTicket.STATUS_DELETED;
			existingTicket.saveStatus();
			ModerationCenter.getInstance().broadcastTicket(existingTicket);
		}
		// The empty acknowledgement is sent whether or not a ticket was found, so a repeated
		// request still gets a reply.
		response.init(320);
		session.send(response);
	}
	
}
