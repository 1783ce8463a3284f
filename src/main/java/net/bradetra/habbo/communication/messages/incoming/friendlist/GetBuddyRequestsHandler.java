/*
 * Sends the client its pending friend requests. The set of integer-to-string entries comes from
 * the messenger stored in the session under "messenger" and is handed to
 * BuddyRequestsMessageComposer, whose message is sent. The preallocated response is not used.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import mod_messenger.InstantMessenger;
import java.util.Map;
import java.util.Set;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.communication.messages.outgoing.friendslist.BuddyRequestsMessageComposer;
import net.bradetra.habbo.sessions.Session;

public class GetBuddyRequestsHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		Set<Map.Entry<Integer, String>> requests = ((InstantMessenger) session.get("messenger")).getRequests();
		session.send(BuddyRequestsMessageComposer.compose(requests));
	}
	
}
