/*
 * Looks up users by id, username or auth ticket and does small single-column lookups on the users
 * table. Lookups by id or username can first return the User held by a live session, so callers
 * change the same object that the session uses. Otherwise a new User is parsed from the database.
 * It also records credit transactions. A single shared instance is reached through getInstance.
 */
package net.bradetra.habbo.users;

import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;

public final class UserManager {

	public final User getUserById(int id) {
		return getUserById(id, true);
	}

	/**
	 * With checkSess true, an online user's session object is returned, including unsaved
	 * in-memory changes. With false, a fresh copy is always read from the database.
	 */
	public User getUserById(int id, boolean checkSess) {
		if (checkSess) {
			final Session sess = SessionManager.getInstance().getSessionByUserId(id);
			if (sess != null) {
				return sess.getUser();
			}
		}

		DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM users WHERE id=" + id);
		// Yields null when no row matches; only the first matching row is parsed.
		User user = result.row() ? User.parse(result) : null;
		result.release();

		return user;
	}

	public User getUserByUsername(String username, boolean checkSess) {
		if (checkSess) {
			final Session sess = SessionManager.getInstance().getSessionByUsername(username);
			if (sess != null) {
				return sess.getUser();
			}
		}

		DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM users WHERE username='" + SQLHelper.escape(username) + "'");
		User user = result.row() ? User.parse(result) : null;
		result.release();

		return user;
	}

	/**
	 * Never consults sessions, because the ticket is only stored in the database; a new User
	 * object is always built.
	 */
	public User getUserByAuthTicket(String ssoTicket) {
		DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM users WHERE auth_ticket='" + SQLHelper.escape(ssoTicket) + "'");
		User user = result.row() ? User.parse(result) : null;
		result.release();

		return user;
	}

	public int getUserId(String username) {
		// 0 is returned when no user has that username.
		int userId = 0;

		DatabaseResult result = habbod.getInstance().getDb().query("SELECT id FROM users WHERE username='" + SQLHelper.escape(username) + "'");
		if (result.row()) {
			userId = result.getInt("id");
		}
		result.release();

		return userId;
	}

	public String getUsername(int userId) {
		// Stays null when the id has no row.
		String username = null;

		DatabaseResult result = habbod.getInstance().getDb().query("SELECT username FROM users WHERE id=" + userId);
		if (result.row()) {
			username = result.getString("username");
		}
		result.release();

		return username;
	}

	public void logCreditTransaction(int userId, int amount, String description) {
		// The timestamp comes from the database helper's current date-time string, not from a
		// caller value.
		habbod.getInstance().getDb().execute("INSERT INTO user_transactions(user_id,timestamp,description,amount) VALUES ("
		                                     + userId + ",'" + SQLHelper.getDateTimeStr() + "','" + SQLHelper.escape(description) + "'," + amount + ")");
	}

	//
	// Singleton instance.
	//

	private static final UserManager instance = new UserManager();

	public static final UserManager getInstance() { return instance; }
}
