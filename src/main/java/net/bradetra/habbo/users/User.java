/*
 * Holds one user's row from the users table as public fields. It also writes groups of those
 * fields back, or reloads them, by user id. Each save method writes only its own columns, so
 * changing a field has no lasting effect until the matching save method is called. parse builds an
 * instance from a query row.
 */
package net.bradetra.habbo.users;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.bradetra.habbo.access.AccessControl;
import net.bradetra.habbo.access.UserRole;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;

public final class User {

	public int        id;
	public String     username;
	public String     realName;
	public UserRole   role;
	public long       registeredTime;
	public boolean    onlineNow;
	public long       lastOnlineTime;
	public String     figure;
	/**
	 * Holds 'F' or 'M', because parse maps any stored value other than "F" to 'M'.
	 */
	public char       gender;
	public String     motto;
	public int        credits;
	public int        pixels;
	public int        homeRoomId;
	public int        respect;
	public int        respectPoints;
	public int        petRespectPoints;
	public List<String> rights;
	public byte       specialRightsLevel;
	/**
	 * parse leaves this null. AchievementManager puts into it for users found through a session,
	 * so it must be set for any user held by a session.
	 */
	public Map<Integer, Integer> achievements;

	/**
	 * Unlike the fields parse fills, this list starts empty on every new instance.
	 */
	public List<Integer> ratedRooms = new ArrayList<Integer>(0);

	public void saveAppearance() {
		habbod.getInstance().getDb().execute("UPDATE users SET figure='" + SQLHelper.escape(figure)
	                                         + "',gender='" + gender
	                                         + "',motto='" + SQLHelper.escape(motto)
	                                         + "' WHERE id=" + id);
	}

	public void saveCreditsAndPixels() {
		habbod.getInstance().getDb().execute("UPDATE users SET credits=" + credits
	                                         + ",pixels=" + pixels + " WHERE id=" + id);
	}

	public void reloadCreditsAndPixels() {
		// If no row matches the id, credits and pixels keep their in-memory values.
		DatabaseResult result = habbod.getInstance().getDb().query("SELECT credits,pixels FROM users WHERE id=" + id);
		if (result.row()) {
			credits = result.getInt("credits");
			pixels  = result.getInt("pixels");
		}
		// The result is released on both paths, whether or not a row was found.
		result.release();
	}

	public void saveMisc() {
		habbod.getInstance().getDb().execute("UPDATE users SET homeroom_id=" + homeRoomId
		                                     + ",respect=" + respect
		                                     + ",respect_points=" + respectPoints
		                                     + ",petrespect_points=" + petRespectPoints
		                                     + " WHERE id=" + id);
	}

	/**
	 * Sets the in-memory state before writing, so the object matches the database even for the
	 * same timestamp.
	 */
	public void updateLastOnline(boolean isOnline) {
		onlineNow = isOnline;
		lastOnlineTime = System.currentTimeMillis();

		// Clearing auth_ticket means a later getUserByAuthTicket with the old ticket no longer
		// finds this row.
		habbod.getInstance().getDb().execute("UPDATE users SET online=" + (onlineNow ? '1' : '0')
		                                     + ",lastonline='" + SQLHelper.formatDate(lastOnlineTime)
		                                     + "',auth_ticket=NULL WHERE id=" + id);
	}

	/**
	 * The caller must already have moved the result onto a row. rights, specialRightsLevel and
	 * achievements are left at their defaults.
	 */
	public static User parse(DatabaseResult row) {
		final User user = new User();

		user.id             = row.getInt("id");
		user.username       = row.getString("username");
		user.realName       = row.getString("realname");
		user.role           = AccessControl.getInstance().getUserRole(row.getInt("role_id"));
		user.registeredTime = row.getTime("registered");
		user.lastOnlineTime = row.getTime("lastonline");
		user.onlineNow      = row.getBoolean("online");
		user.figure         = row.getString("figure");
		user.gender         = (row.getString("gender").equals("F") ? 'F' : 'M');
		user.motto          = row.getString("motto");
		user.credits        = row.getInt("credits");
		user.pixels         = row.getInt("pixels");
		user.homeRoomId     = row.getInt("homeroom_id");
		user.respect        = row.getInt("respect");
		user.respectPoints  = row.getInt("respect_points");
		user.petRespectPoints = row.getInt("petrespect_points");

		return user;
	}
}
