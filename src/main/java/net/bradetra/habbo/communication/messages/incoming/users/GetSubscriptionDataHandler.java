/*
 * Replies to a subscription query with message 7, echoing the lowercased, filtered subscription
 * name followed by the fixed values 0, false and 0, which are the same for every name and user.
 */
package net.bradetra.habbo.communication.messages.incoming.users;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class GetSubscriptionDataHandler implements RequestHandler {
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		String subId = request.readStr().toLowerCase();

		response.init(7);
		response.appendStr(SecurityUtil.filterStr(subId));
		response.appendInt(0);
		response.appendBool(false);
		response.appendInt(0);
		session.send(response);
	}
}
