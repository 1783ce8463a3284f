/*
 * Sends the session user's stored outfits, looked up by user id, back to that user as message 267.
 */
package net.bradetra.habbo.communication.messages.incoming.avatar;

import java.util.List;

import solnebex.WardrobeEntry;
import solnebex.solnebex;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetWardrobeHandler implements RequestHandler {
	public void handle(final Session session, final ClientMessage request, ServerMessage response) {
		final List<WardrobeEntry> entries = solnebex.getWardrobeForUser(session.getUser().id);
		response.init(267);
		response.appendBool(true);
		// The count goes before the entries so the client knows how many slot, figure and gender
		// triples follow; an empty wardrobe sends 0 and nothing after it.
		response.appendInt(entries.size());
		for (final WardrobeEntry entry : entries) {
			response.appendInt(entry.slot);
			response.appendStr(entry.figure);
			response.appendStr(entry.gender);
		}
		session.send(response);
	}
}
