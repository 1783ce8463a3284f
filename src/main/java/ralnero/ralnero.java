/*
 * Registers login and rights-list hooks, the reloadsubscriptions chat command and message 26 at
 * construction. On load it has SubscriptionManager reload before reporting success.
 */
package ralnero;

import net.bradetra.habbo.communication.messages.incoming.users.GetSubscriptionDataHandler;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.sessions.Session;

@ModuleInfo(
	name = "ralnero",
	description = "Enables support for user subscriptions. User subscriptions can be purchased and extended and come with user rights, badges, items and other goodies",
	author = "Alex Sample",
	url = "http://modules.example/ralnero/",
	version = "1.0.0",
	dependencies = { }
/**
 * Subscriptions
 */
)
public final class ralnero extends Module {
	
	public ralnero() {
		this.getAutoLoader().eventListener(Session.onLogin, new LoginHook());
		// RebuildRightsListHook runs whenever Session.onRebuildRightsList fires for a session.
		this.getAutoLoader().eventListener(Session.onRebuildRightsList, new RebuildRightsListHook());
		this.getAutoLoader().chatCmd("reloadsubscriptions", new ReloadSubscriptionsCommandHandler());
		this.getAutoLoader().msgHandler(26, new GetSubscriptionDataHandler());
	}
	
	@Override
	protected boolean onLoad() {
		// onLoad always returns true, so loading stops only if reload throws.
		SubscriptionManager.getInstance().reload();
		return true;
	}

}
