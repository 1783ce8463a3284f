/*
 * Chat command open to the default right that builds a system notification of the server version,
 * uptime, online users, loaded rooms, OS, CPU cores, thread count and JVM memory. It gathers these
 * from the Runtime, the JMX beans and the server singletons, sends the text, and then may start a
 * navigator reload depending on the caller's role level.
 */
package pribelix;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.ThreadMXBean;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.rooms.RoomNavigator;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.util.GameError;

public class StatsCommandHandler implements ChatCommandHandler
{
    @Override
    public String getDescription()
    { return("Shows some server stats"); }
    
    @Override
    public String getRequiredRight()
    { return("default"); }
    
    @Override
    public String[] getSyntax()
    { return(null); }

    @Override
    public void handle(Session session, String[] args) throws GameError
    {
	    Runtime runtime = Runtime.getRuntime();
	    OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
		ThreadMXBean threads = ManagementFactory.getThreadMXBean();
	    
	    habbod instance = habbod.getInstance();
	    
	    // Uptime is in milliseconds since the start time the server recorded.
	    long uptime = System.currentTimeMillis() - instance.getStartTime();
	    // Each smaller unit subtracts the larger ones already counted; 90061000 ms gives 1 day, 1
	    // hour, 1 minute and 1 second.
	    long days = uptime / (1000 * 60 * 60 * 24);
		long hours = (uptime - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
		long minutes = (uptime - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
		long seconds = (uptime - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / 1000;
	    
	    StringBuilder notif = new StringBuilder();
	    notif.append(instance.versionString()).append("\r");
	    notif.append(String.format("Server uptime is %d day(s), %d hour(s), %d minute(s) and %d second(s).\r", days, hours, minutes, seconds));
	    // The count of authenticated sessions is shown as the number of users online.
	    notif.append(String.format("There are %d user(s) online, and your session ID is #%d.\r", SessionManager.getInstance().authedSessions(), session.id));
	    notif.append(String.format("There are %d room instance(s) loaded.\r\r", RoomManager.getInstance().getAllRoomInstances().size()));
	    notif.append(String.format("OS: %s %s (%s)\r", os.getName(), os.getArch(), os.getVersion()));
		// Only non-daemon threads are counted: the total thread count minus the daemon threads.
		notif.append(String.format("CPU cores: %d (active server threads: %d)\r", runtime.availableProcessors(), (threads.getThreadCount() - threads.getDaemonThreadCount())));
	    // totalMemory is the heap the JVM currently holds, not the part in use, shown in whole MB
	    // after integer division.
	    notif.append(String.format("JVM memory usage: %d MB\r\r", runtime.totalMemory() / (1024 * 1024)));
	    notif.append("Type :about for more server information.");
	    
	    // The reply is sent before the role check runs.
	    session.sendSystemNotif(notif.toString());
	    
	    // Users with role level 10 also trigger a room navigator reload
		if (session.getUser().role.level == 10)
			RoomNavigator.getInstance().reload();
		
    }
    
}
