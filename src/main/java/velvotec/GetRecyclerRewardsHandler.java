/*
 * Answers a recycler rewards request with message 506 listing five reward levels from 5 down to 1,
 * each written as the level, a fixed number and 0.
 */
package velvotec;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetRecyclerRewardsHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		response.init(506);
		response.appendInt(5); /* amount of rewards */
		
		int level = 5;
		// Level 5 writes 2000, 4 writes 200, 3 writes 40, 2 writes 4 and 1 writes 0; the count of
		// 5 above must match the iterations.
		while (level >= 1) {
			response.appendInt(level);
			if (level <= 1) {
				response.appendInt(0);
			} else if (level == 2) {
				response.appendInt(4);
			} else if (level == 3) {
				response.appendInt(40);
			} else if (level == 4) {
				response.appendInt(200);
			} else if (level >= 5) {
				response.appendInt(2000);
			}
			response.appendInt(0);
			--level;
		}
		
		session.send(response);		
	}
}
