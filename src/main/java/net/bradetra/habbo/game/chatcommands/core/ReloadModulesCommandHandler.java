/*
 * Chat command registered under the "reload_server" right with a description and no argument
 * syntax. Its handler takes no action and sends no reply.
 */
package net.bradetra.habbo.game.chatcommands.core;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.sessions.Session;

public class ReloadModulesCommandHandler implements ChatCommandHandler {

	@Override
	public String getDescription() {
		return "Reloads all enabled server modules";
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
	}

}
