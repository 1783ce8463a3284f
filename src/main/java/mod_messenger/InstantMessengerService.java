package mod_messenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLDatabase;

/**
 * Singleton. Stores friendships in messenger_friendships, one row per pair with the lower user id
 * in user_one_id, and pending requests in messenger_requests, one row per sender and receiver.
 * Writes also update the messengers of the users involved who are online.
 */
public final class InstantMessengerService {
	private static final String BUDDY_COLUMNS = "u.id,u.username,u.motto,u.figure,u.lastonline,u.block_friendrequests";

	private InstantMessengerService() {
	}

	/**
	 * @return Null when no user has this name.
	 */
	public MessengerBuddy getBuddyInfoByUsername(String username) {
		List<MessengerBuddy> result = queryBuddies("SELECT " + BUDDY_COLUMNS + " FROM users u WHERE u.username=?", username);
		return (result.isEmpty() ? null : result.get(0));
	}

	/**
	 * @return At most 50 users whose name starts with the criteria, in name order.
	 */
	public List<MessengerBuddy> getUserSearchResults(String criteria) {
		// The LIKE wildcards are escaped, so they match literally.
		String pattern = criteria.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
		return queryBuddies("SELECT " + BUDDY_COLUMNS + " FROM users u WHERE u.username LIKE ? ORDER BY u.username LIMIT 50", pattern);
	}

	/**
	 * Stores a request and shows it to the receiver if online. A request to oneself, or one that is
	 * already pending, does nothing.
	 */
	public void createBuddyRequest(int fromUserId, String fromUsername, int toUserId) {
		if (fromUserId == toUserId
				|| getDb().queryInt("SELECT COUNT(*) FROM messenger_requests WHERE from_id=? AND to_id=?", fromUserId, toUserId) > 0) {
			return;
		}

		getDb().execute("INSERT IGNORE INTO messenger_requests(from_id,to_id) VALUES (?,?)", fromUserId, toUserId);

		InstantMessenger receiver = getMessenger(toUserId);
		if (receiver != null) {
			receiver.addRequest(fromUserId, fromUsername);
		}
	}

	/**
	 * Replaces the requests between the two users with a friendship, and adds each user to the
	 * other's list where online.
	 */
	public void acceptBuddyRequest(int userId, int fromUserId) {
		deleteRequests(userId, fromUserId);
		getDb().execute("INSERT IGNORE INTO messenger_friendships(user_one_id,user_two_id) VALUES (?,?)",
				Math.min(userId, fromUserId), Math.max(userId, fromUserId));

		linkBuddy(userId, fromUserId);
		linkBuddy(fromUserId, userId);
	}

	/**
	 * Deletes the stored friendship and the requests in both directions. Messengers are not
	 * changed; callers update them.
	 */
	public void deleteRelation(int userId, int otherUserId) {
		getDb().execute("DELETE FROM messenger_friendships WHERE user_one_id=? AND user_two_id=?",
				Math.min(userId, otherUserId), Math.max(userId, otherUserId));
		deleteRequests(userId, otherUserId);
	}

	List<MessengerBuddy> loadBuddies(int userId) {
		return queryBuddies("SELECT " + BUDDY_COLUMNS + " FROM messenger_friendships f "
				+ "JOIN users u ON u.id=IF(f.user_one_id=?,f.user_two_id,f.user_one_id) "
				+ "WHERE f.user_one_id=? OR f.user_two_id=?", userId, userId, userId);
	}

	/**
	 * @return Sender id to sender name of the requests received.
	 */
	Map<Integer, String> loadRequests(int userId) {
		Map<Integer, String> requests = new HashMap<>();

		DatabaseResult result = getDb().query("SELECT r.from_id,u.username FROM messenger_requests r "
				+ "JOIN users u ON u.id=r.from_id WHERE r.to_id=?", userId);
		while (result.row()) {
			requests.put(result.getInt("from_id"), result.getString("username"));
		}
		result.release();

		return requests;
	}

	/**
	 * @return Null when the user is offline or has no messenger.
	 */
	InstantMessenger getMessenger(int userId) {
		Session session = SessionManager.getInstance().getSessionByUserId(userId);
		return (session != null ? (InstantMessenger) session.get("messenger") : null);
	}

	/**
	 * Adds buddyId to the list of userId if userId is online.
	 */
	private void linkBuddy(int userId, int buddyId) {
		InstantMessenger messenger = getMessenger(userId);
		if (messenger == null) {
			return;
		}

		messenger.removeRequest(buddyId);

		List<MessengerBuddy> result = queryBuddies("SELECT " + BUDDY_COLUMNS + " FROM users u WHERE u.id=?", buddyId);
		if (!result.isEmpty()) {
			messenger.addBuddy(result.get(0));
		}
	}

	private void deleteRequests(int userId, int otherUserId) {
		getDb().execute("DELETE FROM messenger_requests WHERE (from_id=? AND to_id=?) OR (from_id=? AND to_id=?)",
				userId, otherUserId, otherUserId, userId);
	}

	private List<MessengerBuddy> queryBuddies(String sql, Object... params) {
		List<MessengerBuddy> buddies = new ArrayList<>();

		DatabaseResult result = getDb().query(sql, params);
		while (result.row()) {
			buddies.add(MessengerBuddy.parse(result));
		}
		result.release();

		return buddies;
	}

	private static SQLDatabase getDb() {
		return habbod.getInstance().getDb();
	}

	private static final InstantMessengerService instance = new InstantMessengerService();

	public static InstantMessengerService getInstance() {
		return instance;
	}
}
