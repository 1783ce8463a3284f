/*
 * Wraps one pooled JDBC connection; only package code probes or closes it.
 */
package net.bradetra.habbo.storage;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * One pooled JDBC connection.
 */
public final class DatabaseConnection {
	
	private final Connection conn;
	
	DatabaseConnection(Connection conn) {
		this.conn = conn;
	}
	
	public Connection getInnerConnection() {
		return conn;
	}
	
	boolean isValid() {
		try {
			// Waits at most five seconds; a driver error counts as invalid.
			return conn.isValid(5);
		}
		catch (SQLException ex) {
			return false;
		}
	}
	
	void close() {
		try {
			conn.close();
		}
		catch (SQLException ex) { }
	}
}
