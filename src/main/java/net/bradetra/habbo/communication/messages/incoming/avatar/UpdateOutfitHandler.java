/*
 * Reads gender then figure from the request, stores both on the session user and saves them, then
 * sends message 266 to the user with -1 in the avatar id position. If a messenger is attached its
 * status is refreshed, and when the user is in a room the same appearance is broadcast with the
 * real room avatar id.
 */
package net.bradetra.habbo.communication.messages.incoming.avatar;

import mod_messenger.InstantMessenger;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class UpdateOutfitHandler implements RequestHandler {
	public void handle(final Session session, final ClientMessage request, ServerMessage response) {

		// Only an exact "F" gives 'F'; lowercase "f" or any other text gives 'M'.
		final char newGender = (request.readStr().equals("F")) ? 'F' : 'M';
		final String newFigure = request.readStr();
		
		session.getUser().figure = newFigure;
		session.getUser().gender = newGender;
		session.getUser().saveAppearance();
		
		response.init(266);
		response.appendInt(-1);
		response.appendStr(session.getUser().figure);
		response.appendStr(session.getUser().gender);
		response.appendStr(session.getUser().motto);
		session.send(response);
		
		final InstantMessenger messenger = (InstantMessenger)session.get("messenger");
		if (messenger != null) messenger.updateStatus(true);
		
		if (session.inRoom()) {
			response.init(266);
			response.appendInt(session.getRoomUser().avatarId);
			response.appendStr(session.getUser().figure);
			response.appendStr(session.getUser().gender);
			response.appendStr(session.getUser().motto);
			session.getRoomInstance().broadcast(response);
		}
	}
}
