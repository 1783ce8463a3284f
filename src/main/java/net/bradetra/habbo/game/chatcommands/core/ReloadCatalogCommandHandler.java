/*
 * Chat command restricted to the "reload_server" right that reloads the catalog singleton and then
 * reports how many pages and products it holds.
 */
package net.bradetra.habbo.game.chatcommands.core;

import net.bradetra.habbo.catalog.Catalog;
import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.sessions.Session;

public class ReloadCatalogCommandHandler implements ChatCommandHandler {

	@Override
	public String getDescription() {
		return "Reloads all catalog pages + products";
	}

	@Override
	public String getRequiredRight() {
		return "reload_server";
	}

	@Override
	public String[] getSyntax() {
		return null;
	}

	@Override
	public void handle(Session sess, String[] args) throws GameError {
		Catalog.getInstance().reload();
		
		// Counts are read after the reload, so they describe the freshly loaded data, e.g.
		// "Reloaded 12 pages and 340 products."
		sess.sendNotif(String.format("Reloaded %d pages and %d products.",
				Catalog.getInstance().getAllPages().size(),
				Catalog.getInstance().getAllProducts().size()));
	}

}
