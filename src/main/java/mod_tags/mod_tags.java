package mod_tags;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.incoming.users.GetUserTagsHandler;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;

@ModuleInfo(
	name = "mod_tags",
	description = "Enables support for user 'tags', showing interests like hobbies etc.",
	author = "Alex Sample",
	url = "http://modules.example/mod_tags/",
	version = "1.0.0",
	dependencies = { }
/**
 * Tags feature
 */
)
public final class mod_tags extends Module {
	public mod_tags() {
		this.getAutoLoader().eventListener(Session.onLogin, new LoginHook());
		// The remote "TAGS" command refreshes one user's cached tags.
		this.getAutoLoader().remoteCmd("TAGS", new ReloadTagsHandler());
		this.getAutoLoader().msgHandler(263, new GetUserTagsHandler());
	}
	
	/**
	 * Gets the list of tags for the specified user
	 * 
	 * @param userId the user id
	 * @return the list of tags
	 */
	public static List<String> getTagsForUser(int userId) {
		// Returns an empty list, never null, when the user has no tags.
		List<String> tags = new ArrayList<String>(10);

		DatabaseResult result = habbod.getInstance().getDb().query("SELECT tag FROM user_tags WHERE user_id=" + userId);
		while (result.row())
			tags.add(result.getString("tag"));
		result.release();
		
		return tags;
	}
	
	/**
	 * Gets the search result for the specified criteria
	 * 
	 * @param criteria the text to look for in the room tags
	 * @return the matching rooms, at most 30
	 */
	public static List<Room> getGuestRoomSearchResult(String criteria) {
		ArrayList<Room> rooms = new ArrayList<Room>();
		// Returns rooms whose tags column contains the criteria, at most 30. The inner join drops
		// rooms whose owner has no users row.
		criteria = SQLHelper.escape(criteria);
		
// @formatter:off
		DatabaseResult result = habbod.getInstance().getDb().query(
			"SELECT r.*,u.username AS owner " +
			"FROM rooms r " +
			"JOIN users u ON u.id = r.owner_id " +
			"WHERE r.tags LIKE '%" + criteria + "%' " +
			"LIMIT 30;"
		);
// @formatter:on
		while (result.row())
			rooms.add(Room.parse(result));
		result.release();

		return rooms;
	}
}
