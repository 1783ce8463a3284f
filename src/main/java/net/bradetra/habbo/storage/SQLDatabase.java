package net.bradetra.habbo.storage;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.core.PropertiesBox;

/**
 * The MariaDB/MySQL database. Statements run synchronously on pooled connections, with optional
 * '?' parameters; an SQL error is logged and never thrown to the caller.
 */
public final class SQLDatabase {
	
	private final ConnectionManager connMgr;
	private final QueryQueue queryQueue = new QueryQueue();
	
	/**
	 * Reads db.host, db.port, db.name, db.user and db.password.
	 */
	public SQLDatabase(PropertiesBox props) {
		String url = String.format("jdbc:mariadb://%s:%d/%s", props.get("db.host", "127.0.0.1"),
				props.getInt("db.port", 3306), props.get("db.name", "habbod"));
		connMgr = new ConnectionManager(url, props.get("db.user", "root"), props.get("db.password", ""));
	}
	
	/**
	 * @return True if a connection could be made and answers a query.
	 */
	public boolean test() {
		return (queryInt("SELECT 1") == 1);
	}
	
	/**
	 * @param params Values for the statement's '?' parameters, in order.
	 * @return The result, empty when the query failed. Must be released by the caller.
	 */
	public DatabaseResult query(String sql, Object... params) {
		DatabaseResult result = new DatabaseResult(connMgr);
		result.query(sql, params);
		return result;
	}
	
	/**
	 * @return The first column of the first row, or 0 when there is no row.
	 */
	public int queryInt(String sql, Object... params) {
		DatabaseResult result = query(sql, params);
		int value = result.row() ? result.getInt(1) : 0;
		result.release();
		return value;
	}
	
	public void execute(String sql, Object... params) {
		executeReturnKey(sql, params);
	}
	
	/**
	 * @return The generated auto-increment key, or 0 when there is none or the statement failed.
	 */
	public int executeReturnKey(String sql, Object... params) {
		DatabaseConnection conn = connMgr.getConnection();
		if (conn == null)
			return 0;
		
		try (PreparedStatement stmt = DatabaseResult.prepare(conn, sql, params)) {
			stmt.executeUpdate();
			try (ResultSet keys = stmt.getGeneratedKeys()) {
				return keys.next() ? keys.getInt(1) : 0;
			}
		}
		catch (SQLException ex) {
			Logger.getInstance().error("SQLDatabase", String.format("Error executing '%s'.", sql), ex);
			return 0;
		}
		finally {
			connMgr.releaseConnection(conn);
		}
	}
	
	public QueryQueue getQueryQueue() {
		return queryQueue;
	}
	
	public ConnectionManager getConnMgr() {
		return connMgr;
	}
}
