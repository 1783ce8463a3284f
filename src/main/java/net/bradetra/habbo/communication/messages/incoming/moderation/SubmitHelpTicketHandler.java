/*
 * Files a help ticket for a user who is in a room and replies with message 321 carrying a result
 * code. A user who already has an unpicked ticket gets code 1 and no new ticket. Otherwise the
 * report fields go to ModerationCenter.submitTicket and the code stays 0.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import calrizo.ModerationCenter;
import net.bradetra.habbo.util.SecurityUtil;
import net.bradetra.habbo.sessions.Session;

public class SubmitHelpTicketHandler
  implements RequestHandler
{
  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    if (!session.inRoom())
    {
      return;
    }

    int errorCode = 0;
    // The request body is read only in the else branch, so a rejected submission leaves it unread.
    if (ModerationCenter.getInstance().getUnpickedTicketForUser(session.getUser().id) != null) {
      errorCode = 1;
    }
    else {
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
