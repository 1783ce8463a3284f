/*
 * Runs the server as a console program: it creates the single habbod instance from a properties
 * file, starts it, then reads console lines and runs them as commands until the instance is no
 * longer alive. Each command goes through executeCommand, which picks a branch from the first word
 * and acts on the instance or on the session, room, module and encoding helpers. The loop depends
 * on shared state in habbod: the shutdown command calls stop, which clears the alive flag and so
 * ends the loop. The process then waits for a key before exiting with 0, or with 1 if start
 * failed.
 */
package net.bradetra.habbo;

import java.util.Map;

import net.bradetra.habbo.core.Console;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.util.Base64Encoding;
import net.bradetra.habbo.util.WireEncoding;

/**
 * habbod console frontend application.
 */
public final class ConsoleFrontend {
	
	/**
	 * habbod console frontend application entry point.
	 */
	public static void main(String[] args) {
		// Exit status passed to System.exit: stays 0 after a normal run and becomes 1 only when
		// start fails.
		int code = 0;
		
		// The log file is set before the instance is created, so output from startup is written
		// there too.
		Logger.getInstance().setOutputFile("habbod.log");
		
		habbod instance = habbod.createInstance("habbod.properties");
		
		// start returns false at its first failing step, and the command loop is never entered in
		// that case.
		if (instance.start()) {
			while (instance.alive()) {
				// A null line is skipped by the check below, and the loop polls alive again.
				String line = Console.readLine();
				
				// Any exception from a command, such as NumberFormatException from parseInt or an
				// index error from a missing argument, is logged here and the loop keeps running.
				try {
					if (line != null)
						executeCommand(instance, line);
				}
				catch(Exception ex) {
					Logger.getInstance().error("ConsoleFrontend", String.format("Error executing command line '%s'.", line), ex);
				}
			}
		}
		else {
			Logger.getInstance().info("habbod", "Startup failed.");
			code = 1;
		}
		
		System.out.println("Press a key to exit.");
		Console.readKey();
		
		// System.exit runs the shutdown hooks registered with the Runtime, including the one added
		// in start.
		System.exit(code);
	}
	
	
	private static void executeCommand(habbod instance, String line) {
		// Only the command word is lowercased, so "STATS" works, but arguments such as "wire" or
		// "on" are compared as typed.
		String cmd = line.split(" ", 2)[0].toLowerCase();
		
		if (cmd.equals("reloadprops")) {
			instance.reloadProperties();
		}
		else if (cmd.equals("reloadblacklist")) {
		}
		else if (cmd.equals("shutdown")) {
			// A limit of 3 keeps spaces in the notice. For example, "shutdown 30 Back soon" gives
			// {"shutdown", "30", "Back soon"}, which sends the notice and then waits 30 seconds.
			String[] args = line.split(" ", 3);
			
			if (args.length > 1) {
				int timeoutSeconds = Integer.parseInt(args[1]);
				
				if (args.length == 3) {
					SessionManager.getInstance().sendNotifToAll(String.format(
							"habbod is shutting down!\r\r%s\r\rYou will be disconnected soon....", args[2]));
				}
				
				Logger.getInstance().info("ConsoleFrontend", String.format("Entering shutdown sequence in %d seconds...", timeoutSeconds));
				
				try {
					// This blocks the console thread, so no other command is read during the wait,
					// and an interrupt only ends the wait early.
					Thread.sleep(timeoutSeconds * 1000);
				}
				catch(InterruptedException ex) {}
			}
			
			// With no timeout, stop runs at once, and no notice is sent.
			instance.stop("ConsoleFrontend command 'shutdown' sent");
		}
		else if (cmd.equals("stats")) {
			long uptime = System.currentTimeMillis() - instance.getStartTime();
			
			// The uptime is split into whole units by subtracting each larger unit. For example,
			// 90061000 ms gives 1 day, 3661000 ms left gives 1 hour, then 1 minute and 1 second.
			long days = (uptime / 86400000);
			long hours = (uptime - (days * 86400000)) / 3600000;
			long minutes = (uptime - (days * 86400000) - (hours * 3600000)) / 60000;
			long seconds = (uptime - (days * 86400000) - (hours * 3600000) - (minutes * 60000)) / 1000;
			
			System.out.println(String.format("habbod uptime: %d day(s), %d hour(s), %d minute(s) and %d second(s).", days, hours, minutes, seconds));
			// totalMemory is the heap currently reserved by the JVM, not the part in use.
			System.out.println(String.format("JVM memory usage: %d kilobytes.", Runtime.getRuntime().totalMemory() / 1024));
			System.out.println(String.format("Open database connections: %d.", instance.getDb().getConnMgr().count()));
			System.out.println(String.format("I have %d authenticated session(s) and I run %d room instance(s).", 
					SessionManager.getInstance().authedSessions(), RoomManager.getInstance().getAllRoomInstances().size()));
		}
		else if (cmd.equals("debug")) {
			String state = line.split(" ")[1];
			// Any value other than "on" sets the minimum log level back to Info.
			Logger.getInstance().setMinImportance(state.equals("on") ? Logger.ELogLevel.Debug : Logger.ELogLevel.Info);
		}
		else if (cmd.equals("memclean")) {
			Runtime.getRuntime().gc();
			Logger.getInstance().info("ConsoleFrontend", "JVM GC executed.");
		}
		else if (cmd.equals("modules")) {
			System.out.println("Begin of module list:");
			for (Map.Entry<ModuleInfo, String> cur : instance.getModMgr().getLoadedModules().entrySet())
			{
				System.out.println(String.format("- %s %s: %s%s", cur.getKey().name(), cur.getKey().version(),
						cur.getKey().description(), (cur.getValue() != null ? " (" + cur.getValue() + ")" : "")));
			}
			System.out.println("End of module list.");
		}
		else if (cmd.equals("reloadmodules")) {
			instance.getModMgr().reloadModules();
		}
		else if (cmd.equals("encode")) {
			String[] args = line.split(" ", 3);
			
			if (args.length >= 3) {
				int num = Integer.parseInt(args[2]);
				
				if (args[1].equals("wire"))
					System.out.println("WireEncoding.encodeInt(" + num + ") = " + new String(WireEncoding.encodeInt(num)));
				else if (args[1].equals("base64"))
					System.out.println("Base64Encoding.encodeInt(" + num + ") = " + new String(Base64Encoding.encodeInt(num, 2)));
			}
		}
		else if (cmd.equals("decode")) {
			String[] args = line.split(" ", 3);
			
			if (args.length >= 3) {
				if (args[1].equals("wire"))
					System.out.println("WireEncoding.decodeInt(" + args[2] + ") = " + WireEncoding.decodeInt(args[2].getBytes())[0]);
				else if (args[1].equals("base64"))
					System.out.println("Base64Encoding.decodeInt(" + args[2] + ") = " + Base64Encoding.decodeInt(args[2].getBytes()));
			}
		}
		else if (cmd.equals("help")) {
			System.out.println("The following commands are available: ");
			System.out.println("- reloadprops - Reloads the habbod.properties file");
			System.out.println("- reloadblacklist - Reloads the IP blacklist");
			System.out.println("- shutdown [timeout] [notif] - Gracefully shutdowns the server, after waiting for an optional [timeout] and [notif]ying online users");
			System.out.println("- stats - Shows various system stats");
			System.out.println("- modules - Shows loaded modules");
			System.out.println("- memclean - Runs the JVM garbagecollector");
			System.out.println("- encode %base64|wire %integer - Base64 / Wire encodes %integer and prints the result as a string");
			System.out.println("- decode %base64|wire %string - Base64 / Wire decodes %string and prints the result as an integer");
		}
		else {
			Logger.getInstance().info("ConsoleFrontend", String.format("Unknown command '%s', type 'help' for a list of commands.", cmd));
		}
	}
	
}
