/*
 * Chat command restricted to the "reload_server" right that has the ItemManager singleton reload
 * its item definitions and tells the caller how many it now holds.
 */
package net.bradetra.habbo.game.chatcommands.core;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.items.ItemManager;
import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.sessions.Session;

public class ReloadItemDefinitionsCommandHandler implements ChatCommandHandler {

	@Override
	public String getDescription() {
		return "Reloads all item definitions";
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
		ItemManager.getInstance().reloadDefinitions();
		
		// The count is fetched after the reload, so it reflects the newly loaded definitions
		// rather than the old set.
		sess.sendNotif(String.format("Reloaded %d item definitions.",
				ItemManager.getInstance().getAllDefinitions().size()));
	}

}
