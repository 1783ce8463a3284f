package net.bradetra.habbo.access;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;

/**
 * Manages user access rights.
 */
public final class AccessControl
{
	/**
	 * Always an unmodifiable map. It is replaced as a whole on reload and never changed in place.
	 */
	private Map<Integer, UserRole> userRoles;
	
	private AccessControl()
	{
		// Empty until the first reload, so getUserRole returns null for every id until then.
		userRoles = Collections.emptyMap();
	}
	
	/**
	 * (Re)loads the user roles from the database.
	 */
	public void reloadUserRoles()
	{
		// Roles are built in a private map and published only after their rights are filled.
		Map<Integer, UserRole> tmpRoles = new HashMap<Integer, UserRole>();
		DatabaseResult result = habbod.getInstance().getDb().query("SELECT id,name,level FROM roles ORDER BY id ASC");
		
		while (result.row())
		{
			UserRole role = new UserRole();
			role.id = result.getInt("id");
			role.name = result.getString("name");
			role.level = result.getInt("level");
			
			// If two rows share an id, the later one wins.
			tmpRoles.put(role.id, role);
		}
		
		for (UserRole role : tmpRoles.values())
		{
			// The same result object is reused for one rights query per role. The id is an int, so
			// it is concatenated directly.
			result.query("SELECT `right` FROM role_rights WHERE role_id=" + role.id);
			
			while (result.row())
				role.rights.add(result.getString("right"));
		}
		
		// Released once, after the last rights query.
		result.release();
		userRoles = Collections.unmodifiableMap(tmpRoles);
		
		Logger.getInstance().info("AccessControl", String.format("Reloaded %d user roles.", userRoles.size()));
	}
	
	/**
	 * Logs a user login to the database.
	 * @param userId User id.
	 * @param ip IP address the user logged in with.
	 * @return id / autoincrement number belonging to the log entry.
	 */
	public int logUserLogin(int userId, String ip)
	{
		// The ip is escaped; user ids are ints. Returns the generated key of the new row.
		return habbod.getInstance().getDb().executeReturnKey(
			"INSERT INTO user_accesslog(user_id,ip,login) VALUES (" + userId + ",'" + SQLHelper.escape(ip) + "','" + SQLHelper.getDateTimeStr() + "')");
	}
	
	/**
	 * Logs a user logout to the database.
	 * @param accessId Access id belonging to the log entry.
	 */
	public void logUserLogout(int accessId)
	{
		habbod.getInstance().getDb().execute(
				"UPDATE user_accesslog SET logout='" + SQLHelper.getDateTimeStr() + "' WHERE id=" + accessId);
	}
	
	/**
	 * Logs a user action to the database.
	 * @param issuerId Id of the user who did the action.
	 * @param targetId Id to the object that is the target of the action (e.g. another user or room).
	 * @param action The action that was performed.
	 * @param message Optional message.
	 */
	public void logUserAction(int issuerId, int targetId, String action, String message)
	{
		habbod.getInstance().getDb().execute(
			"INSERT INTO system_actionlog(timestamp,issuer_id,action,target_id,message) VALUES('" + 
			SQLHelper.getDateTimeStr() + "'," + issuerId + ",'" + SQLHelper.escape(action) + "'," + targetId + ",'" + 
			SQLHelper.escape(message) + "')");
	}
	
	/**
	 * @param roleId Role id.
	 * @return The role object belonging to a role id.
	 */
	public UserRole getUserRole(int roleId)
	{
		// Returns null for an unknown role id.
		return userRoles.get(roleId);
	}
	
	/**
	 * @return All user roles.
	 */
	public Collection<UserRole> getAllUserRoles()
	{
		return userRoles.values();
	}

	private static final AccessControl instance = new AccessControl();
	
	/**
	 * @return The AccessControl instance.
	 */
	public static final AccessControl getInstance()
	{
		return instance;
	}
}
