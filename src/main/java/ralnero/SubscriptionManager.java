/*
 * Holds subscription types loaded from the database and builds per-user subscription lists from
 * them. reload reads every row of subscriptions, then runs two more queries per row to collect
 * that type's rights and badges, and swaps in the new map only at the end. Until reload has run
 * the map is empty, so getSubscriptionsForUser returns no entries. A single shared instance is
 * reached through getInstance.
 */
package ralnero;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;

public final class SubscriptionManager {
	
	private Map<String, Subscription> types;
	
	public SubscriptionManager() {
		this.types = Collections.emptyMap();
	}

	public void reload() {
		// Filled aside and assigned to the field only after every row is read, so the field never
		// holds a half-filled map.
		Map<String, Subscription> tmpTypes = new HashMap<String, Subscription>(0);
		
		DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM subscriptions");
		while (result.row()) {
			Subscription sub = new Subscription();
			sub.id = result.getString("id");
			sub.name = result.getString("name");
			sub.pricePerMonth = result.getInt("price");
			sub.specialRightsLevel = result.getByte("specialrightslevel");
			
			DatabaseResult result2 = habbod.getInstance().getDb().query("SELECT `right` FROM subscription_rights WHERE subscription_id='" + SQLHelper.escape(sub.id) + "'");
			while (result2.row()) 
				sub.rights.add(result2.getString("right"));
			result2.release();
			
			result2 = habbod.getInstance().getDb().query("SELECT badge FROM subscription_badges WHERE subscription_id='" + SQLHelper.escape(sub.id) + "'");
			while (result2.row()) 
				sub.badges.add(result2.getString("badge"));
			result2.release();
			
			// A repeated id replaces the earlier entry.
			tmpTypes.put(sub.id, sub);
			Logger.getInstance().info("SubscriptionMgr", String.format("Loaded '%s': %d right(s) and %d badge(s)", sub.id, sub.rights.size(), sub.badges.size()));
		}
		result.release();
		
		this.types = Collections.unmodifiableMap(tmpTypes);
	}
	
	public List<UserSubscription> getSubscriptionsForUser(int userId) {
		List<UserSubscription> subs = new ArrayList<UserSubscription>(0);
		
		DatabaseResult result = habbod.getInstance().getDb().query("SELECT subscription_id,activated_at,expires_at FROM user_subscriptions WHERE user_id=" + userId);
		while (result.row()) {
			UserSubscription sub = new UserSubscription();
			// Rows whose subscription_id matches no loaded type are dropped from the result.
			sub.type = getSubscriptionType(result.getString("subscription_id"));
			if (sub.type != null) {
				sub.activatedAt = result.getTime("activated_at");
				sub.expiresAt = result.getTime("expires_at");
				
				subs.add(sub);
			}
		}
		result.release();
		
		return subs;
	}
	
	public Subscription getSubscriptionType(String subscriptionId) {
		// Null for an unknown id or before the first reload.
		return this.types.get(subscriptionId);
	}
	
	private static final SubscriptionManager instance = new SubscriptionManager();
	
	public static final SubscriptionManager getInstance() {
		return instance;
	}
	
}
