package solnebex;

/**
 * One saved outfit in a user's wardrobe.
 */
public final class WardrobeEntry {
	public int slot;
	public String figure;
	public char gender;
}
