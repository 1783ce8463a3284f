/*
 * Writes runtime counters to the system_monitor table. The UPDATE has no WHERE clause, so it
 * affects every row in that table. The constructor enables a pulse with interval 30. onLoad seeds
 * the peak user count from the stored value, and each pulse writes current users, the peak, room
 * instances, memory and database connections. onUnload writes one last snapshot and then resets
 * the online flags and room user counts.
 */
package meldelin;

import net.bradetra.habbo.habbod;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.SessionManager;

@ModuleInfo(
	name = "meldelin",
	description = "Startup cleanup and periodically updating of server runtime stats in the database.",
	
	author = "Module Author",
	url = "http://modules.example/meldelin/",
	version = "1.0.0",
	dependencies = {}
)
public final class meldelin extends Module {
	// The peak is seeded from the database in onLoad, so it carries across restarts. After that it
	// is only ever raised.
	private int peakOnlineUsers;
	
	public meldelin() {
		this.peakOnlineUsers = 0;
		this.enablePulseTimer(30);
	}
	
	@Override
	protected boolean onLoad() {
		this.peakOnlineUsers = habbod.getInstance().getDb().queryInt("SELECT onlineusers_peak FROM system_monitor");
		return true;
	}
	
	@Override
	protected void onUnload() {
		// The pulse runs first so that the final counts are saved before users.online and
		// rooms.users_now are reset to 0.
		onPulse();
		habbod.getInstance().getDb().execute("UPDATE users SET online=0");
		habbod.getInstance().getDb().execute("UPDATE rooms SET users_now=0");
	}

	@Override
	protected void onPulse() {
		int onlineUsers = SessionManager.getInstance().authedSessions();
		int roomInstances = RoomManager.getInstance().getAllRoomInstances().size();
		// totalMemory is the heap currently reserved by the JVM, not the amount in use. Dividing
		// by 1024 gives kilobytes.
		long memUsage = Runtime.getRuntime().totalMemory() / 1024;
		int dbConns = habbod.getInstance().getDb().getConnMgr().count();
		
		if (onlineUsers > this.peakOnlineUsers)
			this.peakOnlineUsers = onlineUsers;
		
		habbod.getInstance().getDb().execute("UPDATE system_monitor SET onlineusers=" + onlineUsers + ",onlineusers_peak=" + this.peakOnlineUsers + ",roominstances=" + roomInstances + ",memusage=" + memUsage + ",dbconnections=" + dbConns);
	}
	
	public final String getStatusString() {
		return "running";
	}
}
