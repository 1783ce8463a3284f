/*
 * Sends message 452 with a tag count, followed by each tag paired with a random weight.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import java.util.Random;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetPopularRoomTagsHandler implements RequestHandler {
	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		// TODO: Popular room tag system
		String[] tags = {};

		response.init(452);
		response.appendInt(tags.length);

		for (String tag : tags) {
			response.appendStr(tag);
			// nextInt(5) + 1 gives a weight from 1 to 5. With the tag array empty, the count is 0
			// and this loop never runs.
			response.appendInt(new Random().nextInt(5) + 1);
		}

		session.send(response);
	}
}
