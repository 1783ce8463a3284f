/*
 * Sends a caution to the one user named by the request's first integer, for senders with the
 * "fuse_alert" right. The filtered text goes to ModerationCenter.issueUserAlert with the caution
 * flag set to true. Any ModerationActionError is reported to the sender as a notification.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import calrizo.ModerationActionError;
import calrizo.ModerationCenter;
import net.bradetra.habbo.util.SecurityUtil;
import net.bradetra.habbo.sessions.Session;

public class ModSendUserCautionHandler
  implements RequestHandler
{
  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    if (!session.getUser().rights.contains("fuse_alert"))
    {
      return;
    }

    int userId = request.readInt();
    String message = SecurityUtil.filterStr(request.readStr());
    try {
      ModerationCenter.getInstance().issueUserAlert(session.getUser().id, userId, message, true);
    }
    catch (ModerationActionError err) {
      session.sendNotif(err.generateNotif());
    }
  }
}
