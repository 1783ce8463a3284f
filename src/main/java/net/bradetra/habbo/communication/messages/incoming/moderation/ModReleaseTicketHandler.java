/*
 * Returns tickets the calling moderator has picked to the open state, reading a count followed by
 * that many ticket ids. Each released ticket loses its picker id and name, is saved and is
 * broadcast. Unknown ids, tickets not in the picked state and tickets picked by someone else are
 * skipped without error.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import calrizo.ModerationCenter;
import calrizo.ModerationTicket;
import net.bradetra.habbo.sessions.Session;

public class ModReleaseTicketHandler
  implements RequestHandler
{
  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    if (!session.getUser().rights.contains("fuse_mod"))
    {
      return;
    }

    // A count of zero or less reads no ids and changes nothing.
    int amount = request.readInt();
    for (int x = 0; x < amount; ++x)
    {
      int ticketId = request.readInt();
      ModerationTicket ticket = ModerationCenter.getInstance().getTicket(ticketId);
      if (ticket != null) {
        if (ticket.status != ModerationTicket.STATUS_PICKED)
        {
          continue;
        }
        if (ticket.pickerId == session.getUser().id)
        {
          ticket.pickerId = 0;
          ticket.pickerUsername = null;
          ticket.status = ModerationTicket.STATUS_OPEN;
          ticket.saveStatus();
          ModerationCenter.getInstance().broadcastTicket(ticket);
        }
      }
    }
  }
}
