/*
 * Returns picked tickets to the open status. The request holds a count followed by that many
 * ticket ids, and each matching ticket is cleared, saved and broadcast on its own.
 */
package calrizo.msgs;

import calrizo.ModerationCenter;
import calrizo.ModerationTicket;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class ModReleaseTicketHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.getUser().rights.contains("fuse_mod"))
			return;
		
		int amount = request.readInt();
		
		// A count of zero or less reads no ids.
		for (int x = 0; x < amount; x++) {
			int ticketId = request.readInt();
			
			ModerationTicket ticket = ModerationCenter.getInstance().getTicket(ticketId);
			// Ids that are unknown, not picked, or picked by another moderator are skipped without
			// stopping the loop.
			if (ticket == null)
				continue;
			
			if (ticket.status != ModerationTicket.STATUS_PICKED)
				continue;
			
			if (ticket.pickerId != session.getUser().id)
				continue;
			
			// Picker id 0 and a null name undo what the pick handler set.
			ticket.pickerId = 0;
			ticket.pickerUsername = null;
			ticket.status = ModerationTicket.STATUS_OPEN;
			
			ticket.saveStatus();
			
			// notify moderators of the change
			ModerationCenter.getInstance().broadcastTicket(ticket);
		}
	}

}
