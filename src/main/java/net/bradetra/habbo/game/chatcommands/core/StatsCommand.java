/*
 * Chat command for the "default" right that builds one system notice of server stats and sends it
 * to the caller. The notice covers version, uptime, online sessions, loaded rooms, OS, processor,
 * thread and memory figures. After sending, it also reloads the room navigator when the caller's
 * role level is exactly 10.
 */
package net.bradetra.habbo.game.chatcommands.core;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.ThreadMXBean;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.rooms.RoomNavigator;
import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;

public class StatsCommand implements ChatCommandHandler {

	@Override
	public String getDescription() {
		return "Shows some server stats";
	}

	@Override
	public String getRequiredRight() {
		return "default";
	}

	@Override
	public String[] getSyntax() {
		return null;
	}

	@Override
	public void handle(Session sess, String[] args) throws GameError {
		Runtime runtime = Runtime.getRuntime();
		OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
		ThreadMXBean threads = ManagementFactory.getThreadMXBean();
		
		habbod instance = habbod.getInstance();
		long uptime = System.currentTimeMillis() - instance.getStartTime();
		// Uptime is split by repeated subtraction. For example, 90061000 ms gives 1 day, leaving
		// 3661000, which gives 1 hour, leaving 61000, which gives 1 minute and 1 second.
		long days = uptime / (1000 * 60 * 60 * 24);
		long hours = (uptime - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
		long minutes = (uptime - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
		long seconds = ((uptime - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) - 
				(minutes * (1000 * 60))) / 1000;
		
		StringBuilder notif = new StringBuilder();
		
		notif.append(instance.versionString());
		notif.append("\r");
		
		notif.append(String.format("Server uptime is %d day(s), %d hour(s), %d minute(s) and %d second(s).\r",
				days, hours, minutes, seconds));
		notif.append(String.format("There are %d user(s) online, and your session ID is #%d.\r",
				SessionManager.getInstance().authedSessions(), sess.id));
		notif.append(String.format("There are %d room instance(s) loaded.\r\r",
				RoomManager.getInstance().getAllRoomInstances().size()));
		
		notif.append(String.format("OS: %s %s (%s)\r", os.getName(), os.getArch(), os.getVersion()));
		// Subtracting daemon threads leaves only live non-daemon threads, e.g. 40 live threads
		// with 25 daemons reports 15.
		notif.append(String.format("CPU cores: %d (active server threads: %d)\r", runtime.availableProcessors(),
				threads.getThreadCount() - threads.getDaemonThreadCount()));
		// totalMemory is the heap the JVM currently holds, not just the used part, and integer
		// division truncates, e.g. 268435456 bytes shows as 256 MB.
		notif.append(String.format("JVM memory usage: %d MB\r\r", runtime.totalMemory() / 1024 / 1024));
		
		notif.append("Type :about for more server information.");
		
		sess.sendSystemNotif(notif.toString());
		
		// This check runs after the notice is sent, so the caller sees the stats before the
		// navigator reload starts.
		if (sess.getUser().role.level == 10) {
			RoomNavigator.getInstance().reload();
		}
	}

}
