/*
 * Forwards a room invitation text to chosen friends. A count of user ids is read, and only ids
 * that are buddies in the session's messenger are kept. The message is then read and filtered, and
 * a single message 135 with the sender's id and the text is built once and sent to each kept buddy
 * who is online.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import mod_messenger.InstantMessenger;
import mod_messenger.MessengerBuddy;
import net.bradetra.habbo.util.SecurityUtil;
import net.bradetra.habbo.sessions.Session;

public class SendRoomInviteHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		InstantMessenger messenger = ((InstantMessenger) session.get("messenger"));
		if (messenger == null) {
			return;
		}
		// Every id must be read before the message string, since the string follows them in the
		// request.
		int count = request.readInt();
		List<MessengerBuddy> receivers = new ArrayList<MessengerBuddy>();
		for (int x = 0; x < count; x++) {
			int userId = request.readInt();
			MessengerBuddy buddy = messenger.getBuddy(userId);
			// An id that is not a buddy is dropped quietly, so a count of 3 with one stranger
			// yields 2 receivers.
			if (buddy != null) {
				receivers.add(buddy);
			}
		}
		String message = SecurityUtil.filterStr(request.readStr());
		response.init(135);
		response.appendInt(session.getUser().id);
		response.appendStr(message);
		// The same response object goes to every receiver, and offline buddies are skipped without
		// notice.
		for (MessengerBuddy buddy : receivers) {
			if (buddy.online()) {
				buddy.messenger.getSession().send(response);
			}
		}
	}
	
}
