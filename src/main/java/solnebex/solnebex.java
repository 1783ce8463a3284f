/*
 * Keeps saved outfits per user and slot. Messages 375 and 376 are bound to their handlers at
 * construction. getWardrobeForUser reads every row for a user into WardrobeEntry objects.
 * modifyWardrobeForUser replaces a single slot by deleting any row in it and then inserting the
 * new one.
 */
package solnebex;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.incoming.avatar.GetWardrobeHandler;
import net.bradetra.habbo.communication.messages.incoming.avatar.SaveWardrobeOutfitHandler;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;

/**
 * Adds support for the avatar appearance wardrobe to habbod.
 * 
 */
@ModuleInfo(
		name = "solnebex",
		description = "Enables support for the avatar appearance wardrobe for users.",
		author = "Sam Sample",
		url = "http://modules.example/solnebex/",
		version = "1.0.0",
		dependencies = { }
)
public final class solnebex extends Module {
	
	public solnebex() {
		getAutoLoader().msgHandler(375,			new GetWardrobeHandler());
		getAutoLoader().msgHandler(376,			new SaveWardrobeOutfitHandler());
	}
	
	public static List<WardrobeEntry> getWardrobeForUser(int userId) {
		// The list stays empty, not null, when the user has no saved outfits.
		List<WardrobeEntry> entries = new ArrayList<WardrobeEntry>();
		DatabaseResult result = habbod.getInstance().getDb().query("SELECT slot,figure,gender FROM user_wardrobe WHERE " +
				"user_id=" + userId);
		while (result.row()) {
			WardrobeEntry entry = new WardrobeEntry();
			entry.slot = result.getInt("slot");
			entry.figure = result.getString("figure");
			// Only the first character of the stored gender text is kept, and an empty value would
			// make charAt throw.
			entry.gender = result.getString("gender").charAt(0);
			entries.add(entry);
		}
		// Released once every row has been copied into entries.
		result.release();
		return entries;
	}
	
	// When both statements succeed, delete then insert leaves exactly one row for this user and
	// slot. Only figure is escaped; userId, slot and gender are written as they are.
	public static void modifyWardrobeForUser(int userId, int slot, String figure, char gender) {
		// Remove existing entry in this slot, if any
		habbod.getInstance().getDb().execute("DELETE FROM user_wardrobe WHERE user_id=" + userId + " AND slot=" + slot);
		// Insert new entry
		habbod.getInstance().getDb().execute("INSERT INTO user_wardrobe(user_id,slot,figure,gender) VALUES " + 
				"(" + userId + "," + slot + ",'" + SQLHelper.escape(figure) + "','" + gender + "')");
	}

}
