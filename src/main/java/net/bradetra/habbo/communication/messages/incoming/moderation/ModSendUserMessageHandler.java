/*
 * Sends a plain message to one user, for senders with the "fuse_alert" right. It reads the same
 * fields as ModSendUserCautionHandler and differs only in passing false as the caution flag to
 * ModerationCenter.issueUserAlert. A ModerationActionError comes back to the sender as a
 * notification.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import calrizo.ModerationActionError;
import calrizo.ModerationCenter;
import net.bradetra.habbo.util.SecurityUtil;
import net.bradetra.habbo.sessions.Session;

public class ModSendUserMessageHandler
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
      ModerationCenter.getInstance().issueUserAlert(session.getUser().id, userId, message, false);
    }
    catch (ModerationActionError error)
    {
      session.sendNotif(error.generateNotif());
    }
  }
}
