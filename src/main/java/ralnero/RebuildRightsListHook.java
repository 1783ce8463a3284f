/*
 * When user rights are rebuilt, merges in rights from the session's stored subscriptions: each
 * valid one adds its type's rights and raises the special rights level.
 */
package ralnero;

import java.util.List;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class RebuildRightsListHook implements EventListener {

	@Override
	public boolean handle(Object subject, Object args) {
		Session session = (Session) subject;
		List<UserSubscription> subscriptions = (List<UserSubscription>) session.get("subscriptions");
		// With no stored list there is nothing to merge, and the event still reports success.
		if (subscriptions == null)
			return true;
		
		for (UserSubscription subscription : subscriptions) {
			if (subscription.isValid()) {
				// The level only rises: user level 2 with a level 5 subscription becomes 5, while
				// 5 stays 5 against a level 2 one.
				if (subscription.type.specialRightsLevel > session.getUser().specialRightsLevel)
					session.getUser().specialRightsLevel = subscription.type.specialRightsLevel;
				
				session.getUser().rights.addAll(subscription.type.rights);
			}
		}
		
		return true;
	}

}
