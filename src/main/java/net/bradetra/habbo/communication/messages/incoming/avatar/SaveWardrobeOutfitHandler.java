/*
 * Reads a slot, a figure and a gender from the request in that order and stores the outfit for the
 * session user, sending no reply.
 */
package net.bradetra.habbo.communication.messages.incoming.avatar;

import solnebex.solnebex;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class SaveWardrobeOutfitHandler implements RequestHandler {
	public void handle(final Session session, final ClientMessage request, ServerMessage response) {
		final int slot = request.readInt();
		final String figure = request.readStr();
		// Uppercases first, so "f" or "F" gives 'F' and any other text, empty included, gives 'M'.
		final char gender = (request.readStr().toUpperCase().equals("F")) ? 'F' : 'M';
		solnebex.modifyWardrobeForUser(session.getUser().id, slot, figure, gender);
	}
}
