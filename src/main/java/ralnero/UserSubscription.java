package ralnero;

import net.bradetra.habbo.util.GameUtil;

public final class UserSubscription {

	/**
	 * Subscription type
	 */
	public Subscription type;

	/**
	 * Timestamp (ms since 1970) when this subscription was activated
	 */
	public long activatedAt;
	
	/**
	 * Timestamp (ms since 1970) when this subscription expires
	 */
	public long expiresAt;

	/**
	 * Returns whether this subscription can be used
	 */
	public boolean isValid() {
		// Invalid when the range is empty or reversed, or once the current time reaches expiresAt.
		return activatedAt < expiresAt && System.currentTimeMillis() < expiresAt;
	}
	
	public int getTotalDaysLeft() {
		return GameUtil.daysBetween(System.currentTimeMillis(), expiresAt);
	}
	
	public int getMonthsLeft() {
		// Counts whole 31-day months minus one. For example, 70 days gives 2, then 1 month, and
		// getDaysInMonthLeft gives 70 - 31 = 39.
		int months = getTotalDaysLeft() / 31;
		if (months > 0)
			months--;
		return months;
	}
	
	public int getDaysInMonthLeft() {
		return getTotalDaysLeft() - getMonthsLeft() * 31;
	}
	
}
