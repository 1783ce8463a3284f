package ralnero;

import java.util.List;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class LoginHook implements EventListener {

	@Override
	public boolean handle(Object subject, Object args) {
		Session session = (Session) subject;
		// The list is read once at login and cached on the session under "subscriptions", where
		// the rights rebuild reads it.
		List<UserSubscription> subscriptions = SubscriptionManager.getInstance().getSubscriptionsForUser(session.getUser().id);
		session.set("subscriptions", subscriptions);
		// The rights were built before login; build them again so the subscriptions count.
		session.rebuildAndSendUserRights();
		
		return true;
	}

}
