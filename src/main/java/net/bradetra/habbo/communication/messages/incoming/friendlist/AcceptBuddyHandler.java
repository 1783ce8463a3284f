/*
 * Accepts a batch of pending friend requests. The request holds a count followed by that many
 * sender ids, and each id is passed to InstantMessengerService.acceptBuddyRequest only if the
 * session's messenger holds a request from that user.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import mod_messenger.InstantMessenger;
import mod_messenger.InstantMessengerService;
import net.bradetra.habbo.sessions.Session;

public class AcceptBuddyHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		InstantMessenger messenger = ((InstantMessenger) session.get("messenger"));
		int amount = request.readInt();
		for (int x = 0; x < amount; x++) {
			int fromUserId = request.readInt();
			// An id with no pending request is read, so the stream stays aligned, but it is
			// otherwise ignored.
			if (messenger.hasRequest(fromUserId)) {
				InstantMessengerService.getInstance().acceptBuddyRequest(session.getUser().id, fromUserId);
			}
		}
		return;
	}

}
