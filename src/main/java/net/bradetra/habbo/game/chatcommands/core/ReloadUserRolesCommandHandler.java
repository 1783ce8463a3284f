/*
 * Chat command restricted to the "reload_server" right that reloads user roles through the
 * AccessControl singleton and then tells the caller how many roles are loaded.
 */
package net.bradetra.habbo.game.chatcommands.core;

import net.bradetra.habbo.access.AccessControl;
import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.sessions.Session;

public class ReloadUserRolesCommandHandler implements ChatCommandHandler {

	@Override
	public String getDescription() {
		return "Reloads all user roles and associated rights";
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
		AccessControl.getInstance().reloadUserRoles();
		
		// The count is read after the reload, so it matches the roles now in effect.
		sess.sendNotif(String.format("Reloaded %d user roles.",
				AccessControl.getInstance().getAllUserRoles().size()));
	}

}
