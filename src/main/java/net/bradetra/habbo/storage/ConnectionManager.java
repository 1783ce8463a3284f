package net.bradetra.habbo.storage;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.bradetra.habbo.core.Logger;

/**
 * A pool of database connections. A thread may hold several at once; a free connection is reused,
 * otherwise a new one is opened. The monitor closes free connections that no longer answer.
 */
public final class ConnectionManager implements Runnable {
	
	private final String url;
	private final String user;
	private final String password;
	private final Set<DatabaseConnection> all = Collections.synchronizedSet(new HashSet<DatabaseConnection>());
	private final ConcurrentLinkedQueue<DatabaseConnection> free = new ConcurrentLinkedQueue<DatabaseConnection>();
	private Thread monitor;
	
	ConnectionManager(String url, String user, String password) {
		this.url = url;
		this.user = user;
		this.password = password;
	}
	
	/**
	 * @return A connection, or null when none could be opened.
	 */
	public DatabaseConnection getConnection() {
		DatabaseConnection conn = free.poll();
		if (conn != null)
			return conn;
		
		try {
			conn = new DatabaseConnection(DriverManager.getConnection(url, user, password));
			all.add(conn);
			return conn;
		}
		catch (SQLException ex) {
			Logger.getInstance().error("SQLDatabase", "Cannot open a database connection.", ex);
			return null;
		}
	}
	
	public void releaseConnection(DatabaseConnection conn) {
		if (conn != null && all.contains(conn))
			free.add(conn);
	}
	
	/**
	 * @return The number of open connections.
	 */
	public int count() {
		return all.size();
	}
	
	public void closeAll() {
		synchronized (all) {
			for (DatabaseConnection conn : all)
				conn.close();
			all.clear();
		}
		free.clear();
	}
	
	public void startMonitor() {
		monitor = new Thread(this, "SQLConnectionMonitor");
		monitor.setDaemon(true);
		monitor.start();
	}
	
	public void stopMonitor() {
		if (monitor != null)
			monitor.interrupt();
		monitor = null;
	}
	
	@Override
	public void run() {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				Thread.sleep(60000);
			}
			catch (InterruptedException ex) {
				return;
			}
			
			for (DatabaseConnection conn : free) {
				if (!conn.isValid() && free.remove(conn)) {
					all.remove(conn);
					conn.close();
				}
			}
		}
	}
}
