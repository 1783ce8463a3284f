/*
 * Closes a moderation ticket that the calling moderator has picked. It reads a result code, skips
 * one int and reads the ticket id, then maps the result to a final status. It saves and broadcasts
 * the ticket and sends the outcome to the reporter as message 540 when they are online. Requests
 * from users without fuse_mod, for unknown tickets, or for tickets that are not picked or were
 * picked by someone else are dropped with no reply.
 */
package calrizo.msgs;

import calrizo.ModerationCenter;
import calrizo.ModerationTicket;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;

public class ModCloseTicketHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if(!session.getUser().rights.contains("fuse_mod")) return;
        int result = request.readInt();
        // This int is read only to move on to the ticket id.
        request.readInt();
        int ticketId = request.readInt();
        ModerationTicket ticket = ModerationCenter.getInstance().getTicket(ticketId);
        if(ticket == null || ticket.status != ModerationTicket.STATUS_PICKED || ticket.pickerId !=
                session.getUser().id) return;
        // result 1 gives status 4, 2 gives status 3, and any other value gives status 2 and is
        // sent back as 0.
        if(result == 1) {
            ticket.status = ModerationTicket.STATUS_INVALID;
        } else if(result == 2) {
            ticket.status = ModerationTicket.STATUS_ABUSIVE;
        } else {
            ticket.status = ModerationTicket.STATUS_RESOLVED;
            result = 0;
        }
        // The status is saved before the broadcast and before the reporter is told.
        ticket.saveStatus();
        ModerationCenter.getInstance().broadcastTicket(ticket);
        // notify the reporter
        Session reporter = SessionManager.getInstance().getSessionByUserId(ticket.userId);
        if(reporter != null) {
            // The moderator's response object is reused to build the reporter's message, so the
            // moderator gets no reply of their own.
            response.init(540);
            response.appendInt(result);
            reporter.send(response);
        }
    }
}
