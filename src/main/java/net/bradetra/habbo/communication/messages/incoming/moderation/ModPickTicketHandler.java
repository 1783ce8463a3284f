/*
 * Lets a moderator with the "fuse_mod" right claim a ticket held by the ModerationCenter
 * singleton. The handler records the moderator's id and username on the ticket and marks it
 * picked, then saves and broadcasts it.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import calrizo.ModerationCenter;
import calrizo.ModerationTicket;
import net.bradetra.habbo.sessions.Session;

public class ModPickTicketHandler
  implements RequestHandler
{
  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    if (!session.getUser().rights.contains("fuse_mod"))
    {
      return;
    }

    // The first integer is skipped; only the second one is used as the ticket id.
    request.readInt();
    int ticketId = request.readInt();
    ModerationTicket ticket = ModerationCenter.getInstance().getTicket(ticketId);
    if (ticket == null)
    {
      return;
    }
    // Only open tickets can be picked, so a ticket already picked by anyone stays with its current
    // picker.
    if (ticket.status != ModerationTicket.STATUS_OPEN)
    {
      return;
    }

    ticket.pickerId = session.getUser().id;
    ticket.pickerUsername = session.getUser().username;
    ticket.status = ModerationTicket.STATUS_PICKED;

    ticket.saveStatus();
    ModerationCenter.getInstance().broadcastTicket(ticket);
  }
}
