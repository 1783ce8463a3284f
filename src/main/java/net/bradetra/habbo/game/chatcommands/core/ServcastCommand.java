/*
 * Chat command needing the "servcast" right that passes its first argument to
 * SessionManager.sendNotifToAll as a broadcast notice.
 */
package net.bradetra.habbo.game.chatcommands.core;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;

public class ServcastCommand implements ChatCommandHandler {

	@Override
	public String getDescription() {
		return "Broadcasts a message (with optional URL) to all online users";
	}

	@Override
	public String getRequiredRight() {
		return "servcast";
	}

	@Override
	public String[] getSyntax() {
		return new String[] { "message" };
	}

	@Override
	public void handle(Session sess, String[] args) throws GameError {
		// Only args[0] is sent, and an empty args array throws ArrayIndexOutOfBoundsException. The
		// sender receives no separate confirmation.
		SessionManager.getInstance().sendNotifToAll(args[0]);
	}
}
