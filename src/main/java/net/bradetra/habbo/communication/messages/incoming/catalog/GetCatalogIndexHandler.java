/*
 * Builds the catalog index the session user may see and sends it as message 126. handle writes the
 * fixed header values and the count of visible top-level pages; serializePageMetaDataForUser then
 * writes each page depth-first, putting its flag, icon colour, icon image, id and name, then its
 * visible child count, then each child in turn. Because visibility is checked before recursing, a
 * hidden page hides its whole subtree.
 */
package net.bradetra.habbo.communication.messages.incoming.catalog;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.catalog.Catalog;
import net.bradetra.habbo.catalog.CatalogPage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.users.User;

public class GetCatalogIndexHandler implements RequestHandler {
	public void handle(final Session session, final ClientMessage request, ServerMessage response) {
		final List<CatalogPage> indexPages = Catalog.getInstance().getVisibleIndexPagesForUser(session.getUser());
		
		response.init(126);
		response.appendBool(false);
		response.appendInt(0);
		response.appendInt(0);
	
		// Catalog version number
		response.appendInt(-1);
		response.appendStr("");
		
		response.appendInt(indexPages.size());
		for (final CatalogPage page : indexPages) {
			serializePageMetaDataForUser(page, session.getUser(), response);
		}

		session.send(response);
	}
	
	private void serializePageMetaDataForUser(final CatalogPage page, final User user, final ServerMessage msg) {
		final List<CatalogPage> children = new ArrayList<CatalogPage>();
		// Children are filtered into a list first because their count has to be written before
		// them and must equal the number serialized after it.
		for (final CatalogPage child : page.pages) if (child.isVisibleTo(user)) children.add(child);
		
		msg.appendBool(true);
		msg.appendInt(page.iconColor);
		msg.appendInt(page.iconImage);
		msg.appendInt(page.id);
		msg.appendStr(page.name);

		msg.appendInt(children.size());
		
		// Recursion writes a child's full subtree before its next sibling.
		for (final CatalogPage child : children) serializePageMetaDataForUser(child, user, msg);
	}
}
