/*
 * Chat command, gated by the reload_server right and taking no syntax, that reloads subscription
 * types from the database and notifies the caller.
 */
package ralnero;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;

public class ReloadSubscriptionsCommandHandler implements ChatCommandHandler {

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
	public void handle(Session session, String[] args) throws GameError {
		// Only the type map is replaced; subscription lists already stored in sessions keep their
		// old Subscription objects.
		SubscriptionManager.getInstance().reload();
		session.sendNotif("Reloaded all subscriptions.");
	}

}
