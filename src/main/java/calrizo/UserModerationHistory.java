package calrizo;

/**
 * How often a user has been reported, cautioned and banned; all counts start at 0.
 */
public final class UserModerationHistory {
	public int cfhs;
	public int abusiveCfhs;
	public int cautions;
	public int bans;
}
