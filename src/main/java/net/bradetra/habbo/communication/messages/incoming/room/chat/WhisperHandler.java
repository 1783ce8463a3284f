/*
 * Delivers a whisper inside the current room. The raw string is split into a recipient name and
 * the text, and message 25 with the sender's avatar id and filtered text goes only to the sender
 * and the named recipient.
 */
package net.bradetra.habbo.communication.messages.incoming.room.chat;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class WhisperHandler implements RequestHandler {
	@Override
	public void handle (Session session, ClientMessage request, ServerMessage response) {
		// The limit of 2 keeps spaces inside the text, so "bob hi there" gives ["bob", "hi
		// there"]; "bob" alone yields one part and is dropped.
		String[] data = request.readStr().split(" ", 2);
		if (data.length != 2) return;
		
		String receiverName = data[0];
		String text = SecurityUtil.filterStr(data[1]);
		
		if (session.inRoom()) {
			RoomUser receiver = session.getRoomInstance().getUserByUsername(receiverName);
			if (receiver != null) {
				response.init(25);
				response.appendInt(session.getRoomUser().avatarId);
				response.appendStr(text);
				response.appendBool(false);
				// The same built response is sent to both sessions, so the sender sees their own
				// whisper.
				session.send(response);
				receiver.getSession().send(response);
			}
		}
	}
}
