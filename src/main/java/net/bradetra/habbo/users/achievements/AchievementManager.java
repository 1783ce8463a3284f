/*
 * Caches all achievement definitions from the database and grants achievement levels to users.
 * reload must run before lookups, because until then the cache is empty. An unlock replaces the
 * user's stored level, adds the pixel reward, saves it, and, if the user is online, updates their
 * session and sends them a notification. A single shared instance is reached through getInstance.
 */
package net.bradetra.habbo.users.achievements;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLDatabase;
import net.bradetra.habbo.users.User;
import net.bradetra.habbo.users.UserManager;

public final class AchievementManager {

	/**
	 * Starts empty, so getAchievement returns null and getAllAchievements is empty until reload
	 * has run.
	 */
	private Map<Integer, Achievement> achievements = Collections.emptyMap();

	private AchievementManager() { }

	public void reload() {
		final Map<Integer, Achievement> tmpAchievements = new HashMap<Integer, Achievement>();

		DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM achievements");
		while (result.row()) {
			final Achievement ach = new Achievement();

			ach.id                 = result.getInt("id");
			ach.maxLevel           = result.getInt("max_level");
			ach.badge              = result.getString("badge");
			ach.badgeDynamicLevel  = result.getBoolean("badge_dynamiclevel");
			ach.pixelsBase         = result.getInt("pixels_base");
			ach.pixelsMultiplier   = result.getFloat("pixels_multiplier");

			// When two rows share an id, the later row replaces the earlier one.
			tmpAchievements.put(ach.id, ach);
		}
		result.release();

		// The new map is built off to the side and swapped in with one assignment. Readers see
		// either the old set or the new set, never a partly filled one.
		achievements = Collections.unmodifiableMap(tmpAchievements);

		Logger.getInstance().info("AchievementMgr", String.format("Reloaded %d achievements.", achievements.size()));
	}

	public Achievement getAchievement(int id) {
		return achievements.get(id);
	}

	public Collection<Achievement> getAllAchievements() {
		return achievements.values();
	}

	/**
	 * Reads straight from the database each time and maps achievement id to level. An empty map
	 * means the user has no achievements.
	 */
	public Map<Integer, Integer> getAchievementsForUser(int userId) {
		Map<Integer, Integer> achs = new HashMap<Integer, Integer>();

		DatabaseResult result = habbod.getInstance().getDb().query("SELECT achievement_id,level FROM user_achievements WHERE user_id=" + userId);
		while (result.row()) {
			achs.put(result.getInt("achievement_id"), result.getInt("level"));
		}
		result.release();

		return achs;
	}

	public void unlockAchievementForUser(int userId, int achId) {
		unlockAchievementForUser(userId, achId, Achievement.START_LEVEL);
	}

	public void unlockAchievementForUser(int userId, int achId, int level) {
		// For an online user this is the session's own User, so the pixel change below also
		// reaches the live object.
		final User user = UserManager.getInstance().getUserById(userId);
		final Achievement ach = getAchievement(achId);
		// An unknown user or achievement id makes the call do nothing.
		if (user == null || ach == null) {
			return;
		}

		// Only the upper bound is clamped. For example, a request for level 7 with maxLevel 5
		// grants level 5 and the level-5 pixel reward.
		if (level > ach.maxLevel) {
			level = ach.maxLevel;
		}

		final int pixels = ach.getPixels(level);

		final SQLDatabase db = habbod.getInstance().getDb();
		// Deleting before inserting leaves one row per user and achievement. A re-unlock
		// overwrites the level instead of adding a second row.
		db.execute("DELETE FROM user_achievements WHERE user_id=" + userId + " AND achievement_id=" + achId);
		db.execute("INSERT INTO user_achievements(user_id,achievement_id,level) VALUES (" + userId + "," + achId + "," + level + ")");

		// The full reward for the granted level is added, not the difference from any level held
		// before.
		user.pixels += pixels;
		user.saveCreditsAndPixels();

		Session session = SessionManager.getInstance().getSessionByUserId(userId);
		if (session != null) {
			// Updates the session's cached map so it matches the row just written.
			session.getUser().achievements.put(achId, level);

			final ServerMessage msg = new ServerMessage(437);
			msg.appendInt(achId);
			msg.appendInt(level);
			msg.appendStr(ach.getBadge(level));
			// The last string is the previous level's badge, or empty at the first level. For a
			// dynamic badge "B" at level 3, the message carries "B3" and then "B2".
			if (level == Achievement.START_LEVEL) {
				msg.appendStr("");
			} else {
				msg.appendStr(ach.getBadge(level - 1));
			}
			session.send(msg);

			// The pixel notice goes only to online users. Offline users get the pixels in the
			// database without any notice.
			session.sendPixelsAddedNotif(pixels);
		}
	}

	//
	// Singleton instance.
	//

	private static final AchievementManager instance = new AchievementManager();

	public static final AchievementManager getInstance() { return instance; }
}
