/*
 * Sends a moderation alert to the room the sender is in, and only when the sender has the
 * "fuse_roomalert" right. The text is filtered through SecurityUtil before ModerationCenter issues
 * the alert. A ModerationActionError becomes a notification back to the sender and does not
 * propagate.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import calrizo.ModerationActionError;
import calrizo.ModerationCenter;
import net.bradetra.habbo.util.SecurityUtil;
import net.bradetra.habbo.sessions.Session;

public class ModSendRoomAlertHandler
  implements RequestHandler
{
  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    if (!session.getUser().rights.contains("fuse_roomalert"))
    {
      return;
    }
    if (!session.inRoom())
    {
      return;
    }

    request.readInt();
    // A second integer equal to 3 marks the alert as a caution; any other value sends a plain
    // alert.
    boolean isCaution = request.readInt() == 3;
    String message = SecurityUtil.filterStr(request.readStr());
    try {
      ModerationCenter.getInstance().issueRoomAlert(session.getUser().id, session.getRoomInstance().getInfo().id, message, isCaution);
    }
    catch (ModerationActionError error)
    {
      session.sendNotif(error.generateNotif());
    }
  }
}
