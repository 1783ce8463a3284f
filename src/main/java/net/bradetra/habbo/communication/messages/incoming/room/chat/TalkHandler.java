/*
 * Handles normal room speech along the same path as ShoutHandler: filter the text, let ChatUtil
 * treat it as a command, let onChat listeners veto it, then have the room user say it.
 */
package net.bradetra.habbo.communication.messages.incoming.room.chat;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.ChatUtil;
import net.bradetra.habbo.util.SecurityUtil;

public class TalkHandler implements RequestHandler {
	@Override
	public void handle (Session session, ClientMessage request, ServerMessage response) {
		String text = SecurityUtil.filterStr(request.readStr());
		
		if (session.inRoom() && !text.equals(" ")) {
			if (!ChatUtil.parseAndHandleCommand(session, text)) {
				// When fire returns false the text is not said; a parsed command also ends here.
				if (Session.onChat.fire(session, text)) {
					session.getRoomUser().chat(text, false);
				}
			}
		}
	}
}
