/*
 * Holds the one emulator instance and brings its subsystems up and down. createInstance stores the
 * object that getInstance returns. start loads properties, tests and opens the database, then
 * loads modules, roles, achievements, item definitions, rooms, the navigator and the catalog, and
 * starts the game and remote servers. It returns false at the first failing step. The alive flag
 * and startTime are set only when every step succeeds. stop tears the parts down, and it does
 * nothing unless alive is set, so a failed or repeated start never triggers teardown of half-built
 * parts.
 */
package net.bradetra.habbo;

import net.bradetra.habbo.access.AccessControl;
import net.bradetra.habbo.catalog.Catalog;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.core.PropertiesBox;
import net.bradetra.habbo.core.ShutdownHook;
import net.bradetra.habbo.items.ItemManager;
import net.bradetra.habbo.modules.ModuleManager;
import net.bradetra.habbo.net.NetServer;
import net.bradetra.habbo.remote.RemoteServer;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.rooms.RoomNavigator;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.storage.SQLDatabase;
import net.bradetra.habbo.tasks.TaskScheduler;
import net.bradetra.habbo.users.achievements.AchievementManager;

public final class habbod
{
	private boolean alive = false;
	private long startTime = 0;
	private String propsFile = null;
	private PropertiesBox props = null;
	
	private SQLDatabase db = null;
	private ModuleManager modMgr = null;
	private TaskScheduler taskScheduler = null;
	
	/**
	 * Set by createInstance, and null before it is called.
	 */
	private static habbod instance;
	
	/**
	 * Initializes the instance.
	 * @param propsFile Path to the properties file.
	 */
	public habbod(String propsFile)
	{
		this.alive = false;
		this.startTime = 0;
		this.propsFile = propsFile;
		// The properties stay empty until reloadProperties loads the file.
		this.props = new PropertiesBox();
		this.db = null;
		this.modMgr = new ModuleManager();
		this.taskScheduler = new TaskScheduler();
        
        // The banner goes straight to standard output, not through the Logger.
        System.out.println("1111111111111111111111111111111111111111111");
        System.out.println("1100000000000000000000000000000000000000011");
        System.out.println("1101111           habbod           1111011");
        System.out.println("1101111111111111111111111111111111111111011");
        System.out.println("1101111  COPYRIGHT (C) 2011 Alex K. 1111011");
        System.out.println("1101111111111111111111111111111111111111011");
        System.out.println("1101111      Parts written by:      1111011");
        System.out.println("1101111     Sam 'Sammy' Porter      1111011");
        System.out.println("1101111     Ted 'Tedd1e' van Dam    1111011");
        System.out.println("1100000000000000000000000000000000000000011");
        System.out.println("1111111111111111111111111111111111111111111");
        System.out.println();
	}
	
	/**
	 * Reloads the system properties.
	 * @return True if the properties were loaded, false otherwise.
	 */
	public boolean reloadProperties()
	{
		// A failed load makes start return before the database is created, so db stays null.
		boolean success = props.load(this.propsFile);
		
		if (success) Logger.getInstance().info("habbod", String.format("Loaded %d properties.", props.size()));
		else Logger.getInstance().warning("habbod", "Failed loading system properties.");
		
		return success;
	}
	
	/**
	 * Starts the emulator.
	 * @return True if the start was successful, false otherwise.
	 */
	public boolean start()
	{
		Logger.getInstance().setMinImportance(Logger.ELogLevel.Info);
		long beginTime = System.currentTimeMillis();
		Logger.getInstance().info("habbod", "Starting...");
		if (!this.reloadProperties()) return false;
		
		db = new SQLDatabase(props);
		if (db.test())
			Logger.getInstance().info("SQLDatabase", "Connection successful.");
		else {
			Logger.getInstance().warning("SQLDatabase", "Connection failed.");
			return false;
		}
		
		// The database is used past this point only if its query queue opened; otherwise startup
		// ends with false.
		if (!db.getQueryQueue().open()) return false;
		db.getConnMgr().startMonitor();
		
		modMgr.reloadModules();
		
		AccessControl.getInstance().reloadUserRoles();
		AchievementManager.getInstance().reload();
		ItemManager.getInstance().reloadDefinitions();
		
		// The number of room workers defaults to the available processor count, for example 8 on
		// an 8-core machine.
		int numRoomWorkers = props.getInt("rooms.workers", Runtime.getRuntime().availableProcessors());
		RoomManager.createInstance(numRoomWorkers);
		RoomManager.getInstance().reloadModels();
		
		int navigatorRefreshTime = props.getInt("rooms.navigator.refreshtime", 5);
		RoomNavigator.createInstance(navigatorRefreshTime);
		RoomNavigator.getInstance().reload();
		
		Catalog.getInstance().reload();
		
		int portNumber = props.getInt("net.portnumber", 1337);
		NetServer.createInstance();
		if (!NetServer.getInstance().start(portNumber)) return false;
		
		// This reads the properties through the static instance, so it needs createInstance to
		// have stored this same object.
		int remotePortNumber = habbod.getInstance().getProperties().getInt("remote.portnumber", 1338);
		RemoteServer.createInstance(remotePortNumber);
		// Remote connections are accepted only from loopback: IPv6 with and without a zone suffix,
		// and IPv4.
		RemoteServer.getInstance().addAllowedIp("0:0:0:0:0:0:0:1");
		RemoteServer.getInstance().addAllowedIp("0:0:0:0:0:0:0:1%0");
		RemoteServer.getInstance().addAllowedIp("127.0.0.1");
		if (!RemoteServer.getInstance().start()) return false;
		
		modMgr.start();
		
		// The hook is registered only after every earlier step has succeeded.
		Runtime.getRuntime().addShutdownHook(new ShutdownHook(this));
		
		alive = true;
		// Stats uptime counts from here, after startup ends, so startup time is not included.
		startTime = System.currentTimeMillis();
		Logger.getInstance().info("habbod", String.format("Started in %d ms.", startTime - beginTime));
		return true;
	}
	
	/**
	 * Initiates an emulator shutdown.
	 * @param reason Shutdown reason.
	 */
	public void stop(String reason)
	{
		// A second call after shutdown, or a call after a failed start, returns at once.
		if (!alive) return;
		
		Logger.getInstance().info("habbod", String.format("Entering shutdown sequence... (reason: %s)", reason));
		
		// Both servers are stopped first, then sessions and rooms are shut down. Database teardown
		// comes last, after every component started on top of it.
		RemoteServer.getInstance().stop();
		NetServer.getInstance().stop();
		
		SessionManager.getInstance().shutdown();
		RoomManager.getInstance().shutdown();
		
		NetServer.getInstance().close();
		
		modMgr.unloadModules();
		modMgr.stop();
		
		db.getQueryQueue().close();
		db.getConnMgr().closeAll();
		db.getConnMgr().stopMonitor();
		
		// Clearing the flag ends the console loop in ConsoleFrontend.
		alive = false;
		Logger.getInstance().info("habbod", "Shutdown sequence completed.");
	}
	
	/**
	 * @return An Emulator version string. 
	 */
	public String versionString()
	{
		return "habbod v0.9.2-dev 'Palladium'";
	}
	
	/**
	 * @return True if the emulator is running, false otherwise.
	 */
	public boolean alive()
	{
		return alive;
	}
	
	/**
	 * @return System time when the emulator was started.
	 */
	public long getStartTime()
	{
		return startTime;
	}
	
	/**
	 * @return The emulator runtime properties.
	 */
	public PropertiesBox getProperties()
	{
		return props;
	}
	
	/**
	 * @return The emulator SQL driver api.
	 */
	public SQLDatabase getDb()
	{
		return db;
	}
	
	/**
	 * @return The emulator module manager.
	 */
	public ModuleManager getModMgr()
	{
		return modMgr;
	}

	/**
	 * @return The emulator task scheduler.
	 */
	public TaskScheduler getTaskScheduler()
	{
		return taskScheduler;
	}

	/**
	 * @return The emulator instance.
	 */
	public static final habbod getInstance()
	{
		return instance;
	}
	
	/**
	 * Creates an emulator instance.
	 * @param propsFile Path to the properties file.
	 * @return The emulator instance.
	 */
	public static habbod createInstance(String propsFile)
	{
		// Replaces any earlier instance, and the constructor prints the banner.
		instance = new habbod(propsFile);
		Logger.getInstance().info("habbod", instance.versionString());
		return instance;
	}
	
}
