/*
 * Tells the whole room that the sender's avatar started typing, as message 361 with the avatar id
 * and a true flag; senders not in a room are ignored.
 */
package net.bradetra.habbo.communication.messages.incoming.room.chat;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class StartTypingHandler implements RequestHandler {
	@Override
	public void handle (Session session, ClientMessage request, ServerMessage response) {
		if (session.inRoom()) {
			response.init(361);
			response.appendInt(session.getRoomUser().avatarId);
			response.appendBool(true);
			session.getRoomInstance().broadcast(response);
		}
	}
}
