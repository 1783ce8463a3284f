package net.bradetra.habbo.storage;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

import net.bradetra.habbo.core.Logger;

/**
 * The rows of a query. It keeps its connection until release(); query() runs another query on the
 * same connection. Column getters return 0, false or null when a column cannot be read.
 */
public final class DatabaseResult {
	
	private final ConnectionManager connMgr;
	private DatabaseConnection conn;
	private Statement stmt;
	private ResultSet rows;
	
	DatabaseResult(ConnectionManager connMgr) {
		this.connMgr = connMgr;
	}
	
	public void query(String sql, Object... params) {
		closeRows();
		if (conn == null)
			conn = connMgr.getConnection();
		if (conn == null)
			return;
		
		try {
			PreparedStatement prepared = prepare(conn, sql, params);
			stmt = prepared;
			rows = prepared.executeQuery();
		}
		catch (SQLException ex) {
			Logger.getInstance().error("SQLDatabase", String.format("Error querying '%s'.", sql), ex);
			closeRows();
		}
	}
	
	static PreparedStatement prepare(DatabaseConnection conn, String sql, Object... params) throws SQLException {
		PreparedStatement stmt = conn.getInnerConnection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
		for (int i = 0; i < params.length; i++)
			stmt.setObject(i + 1, params[i]);
		return stmt;
	}
	
	/**
	 * Moves to the next row.
	 * @return False at the end or when the query failed.
	 */
	public boolean row() {
		try {
			return (rows != null && rows.next());
		}
		catch (SQLException ex) {
			return false;
		}
	}
	
	public void release() {
		closeRows();
		connMgr.releaseConnection(conn);
		conn = null;
	}
	
	private void closeRows() {
		try {
			if (stmt != null)
				stmt.close();
		}
		catch (SQLException ex) { }
		stmt = null;
		rows = null;
	}
	
	int getInt(int column) {
		try {
			return rows.getInt(column);
		}
		catch (SQLException ex) {
			return 0;
		}
	}
	
	public String getString(String column) {
		try {
			return rows.getString(column);
		}
		catch (SQLException ex) {
			return null;
		}
	}
	
	public int getInt(String column) {
		try {
			return rows.getInt(column);
		}
		catch (SQLException ex) {
			return 0;
		}
	}
	
	public byte getByte(String column) {
		try {
			return rows.getByte(column);
		}
		catch (SQLException ex) {
			return 0;
		}
	}
	
	public float getFloat(String column) {
		try {
			return rows.getFloat(column);
		}
		catch (SQLException ex) {
			return 0;
		}
	}
	
	public boolean getBoolean(String column) {
		try {
			return rows.getBoolean(column);
		}
		catch (SQLException ex) {
			return false;
		}
	}
	
	public Timestamp getTimestamp(String column) {
		try {
			return rows.getTimestamp(column);
		}
		catch (SQLException ex) {
			return null;
		}
	}
	
	/**
	 * @return The time in milliseconds since the epoch, 0 for NULL.
	 */
	public long getTime(String column) {
		Timestamp time = getTimestamp(column);
		return (time != null ? time.getTime() : 0);
	}
}
