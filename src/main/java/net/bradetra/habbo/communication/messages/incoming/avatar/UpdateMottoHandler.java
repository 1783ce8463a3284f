/*
 * Replaces the session user's motto with the filtered request text, saves it, sends it back as
 * 484, refreshes the messenger status when one is attached, and rebroadcasts the avatar's
 * appearance to the room when the user is in one.
 */
package net.bradetra.habbo.communication.messages.incoming.avatar;

import mod_messenger.InstantMessenger;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class UpdateMottoHandler implements RequestHandler {
	public void handle(final Session session, final ClientMessage request, ServerMessage response) {
		final String motto = SecurityUtil.filterStr(request.readStr());
		// Compared after filtering, so text that filters down to the current motto returns before
		// anything is saved or sent.
		if (motto.equals(session.getUser().motto)) return;
		session.getUser().motto = motto;
		session.getUser().saveAppearance();
		
		response.init(484); // update motto
		response.appendInt(-1);
		response.appendStr(motto);
		session.send(response);
		
		final InstantMessenger messenger = (InstantMessenger)session.get("messenger");
		if (messenger != null) messenger.updateStatus(true);
		
		if (session.inRoom()) {
			// Reuses the response object after it was sent; the broadcast carries the room avatar
			// id plus figure, gender and motto.
			response.init(266);
			response.appendInt(session.getRoomUser().avatarId);
			response.appendStr(session.getUser().figure);
			response.appendStr(session.getUser().gender);
			response.appendStr(session.getUser().motto);
			session.getRoomInstance().broadcast(response);
		}
	}
}
