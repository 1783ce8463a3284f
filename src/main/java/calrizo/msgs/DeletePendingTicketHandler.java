/*
 * Lets a user withdraw their own pending report. The ticket they filed that no moderator has
 * picked yet is marked deleted, saved and broadcast, and message 320 is sent back in every case as
 * the acknowledgement.
 */
package calrizo.msgs;

import calrizo.ModerationCenter;
import calrizo.ModerationTicket;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class DeletePendingTicketHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        ModerationTicket ticket = ModerationCenter.getInstance().getUnpickedTicketForUser(session.getUser().id);
        if(ticket != null) {
            ticket.status = ModerationTicket.STATUS_DELETED;
            ticket.saveStatus();
            // The broadcast happens only when such a ticket exists, but the reply below is sent
            // either way.
            ModerationCenter.getInstance().broadcastTicket(ticket);
        }
        response.init(320);
        session.send(response);
    }
}
