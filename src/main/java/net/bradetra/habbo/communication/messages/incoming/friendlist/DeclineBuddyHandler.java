/*
 * Declines friend requests held by the messenger stored in the session, in a mode read from the
 * request. In mode 0 a count and that many sender ids are read, and each pending one is removed
 * from the messenger and has its relation deleted through the service. In mode 1 the relation is
 * deleted for every pending request, and then all requests are cleared. Any other mode changes
 * nothing.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import java.util.Map;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import mod_messenger.InstantMessenger;
import mod_messenger.InstantMessengerService;
import net.bradetra.habbo.sessions.Session;

public class DeclineBuddyHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		InstantMessenger messenger = ((InstantMessenger) session.get("messenger"));
		// With no messenger in the session, nothing further is read from the request.
		if (messenger != null) {
			int mode = request.readInt();
			if (mode == 0) {
				int amount = request.readInt();
				for (int x = 0; x < amount; x++) {
					int fromUserId = request.readInt();
					// Ids with no pending request are skipped, so no relation is deleted for them.
					if (messenger.hasRequest(fromUserId)) {
						messenger.removeRequest(fromUserId);
						InstantMessengerService.getInstance().deleteRelation(session.getUser().id, fromUserId);
					}
				}
			} else if (mode == 1) {
				for (Map.Entry<Integer, String> req : messenger.getRequests()) {
					InstantMessengerService.getInstance().deleteRelation(session.getUser().id, req.getKey());
				}
				// Clearing after the loop rather than inside it avoids changing the set while it
				// is being iterated.
				messenger.getRequests().clear();
			}
		}
		return;
	}

}
