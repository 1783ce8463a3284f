/*
 * Describes one achievement: its level cap, its badge name and how its pixel reward grows with
 * level.
 */
package net.bradetra.habbo.users.achievements;

public final class Achievement {

	public static final int START_LEVEL = 1;

	public int    id;
	public int    maxLevel;
	public String badge;
	public boolean badgeDynamicLevel;
	public int    pixelsBase;
	public float  pixelsMultiplier;

	public String getBadge(int level) {
		return badgeDynamicLevel ? badge + level : badge;
	}

	public int getPixels(int level) {
		// The result is truncated toward zero. With base 10, multiplier 2.5 and level 3, the sum
		// 17.5 becomes 17.
		return (int)(pixelsBase + (level * pixelsMultiplier));
	}
}
