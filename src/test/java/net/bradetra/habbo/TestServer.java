package net.bradetra.habbo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.UUID;

import net.bradetra.habbo.sessions.SessionManager;

/**
 * Starts one server for all tests, as ConsoleFrontend does, on a database made fresh from
 * sql/habbod.sql, and makes users to log in with.
 */
public final class TestServer {
	
	public static final int GAME_PORT = 31337;
	public static final int REMOTE_PORT = 31338;
	public static final String DB_URL = "jdbc:mariadb://127.0.0.1:3306/";
	
	private static habbod instance;
	
	public static synchronized habbod start() throws Exception {
		if (instance == null) {
			resetDatabase("habbod_test");
			instance = habbod.createInstance("src/test/resources/habbod-test.properties");
			if (!instance.start())
				throw new IllegalStateException("server did not start");
		}
		return instance;
	}
	
	public static void resetDatabase(String name) throws Exception {
		try (Connection conn = DriverManager.getConnection(DB_URL, "root", ""); Statement stmt = conn.createStatement()) {
			stmt.execute("DROP DATABASE IF EXISTS " + name);
			stmt.execute("CREATE DATABASE " + name);
			stmt.execute("USE " + name);
			for (String sql : new String(Files.readAllBytes(Paths.get("sql/habbod.sql")), "UTF-8").split(";\\s*\n")) {
				if (!sql.replaceAll("(?m)^--.*$", "").trim().isEmpty())
					stmt.execute(sql);
			}
		}
	}
	
	/**
	 * Runs SQL on the test database, with '?' parameters.
	 * @return The generated key, if any.
	 */
	public static int sql(String sql, Object... params) throws Exception {
		try (Connection conn = DriverManager.getConnection(DB_URL + "habbod_test", "root", "");
				java.sql.PreparedStatement stmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			for (int i = 0; i < params.length; i++)
				stmt.setObject(i + 1, params[i]);
			stmt.execute();
			try (java.sql.ResultSet keys = stmt.getGeneratedKeys()) {
				return keys.next() ? keys.getInt(1) : 0;
			}
		}
	}
	
	/**
	 * @return The first column of the query's first row, as text; null if there is no row.
	 */
	public static String sqlValue(String sql, Object... params) throws Exception {
		try (Connection conn = DriverManager.getConnection(DB_URL + "habbod_test", "root", "");
				java.sql.PreparedStatement stmt = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				stmt.setObject(i + 1, params[i]);
			try (java.sql.ResultSet rows = stmt.executeQuery()) {
				return rows.next() ? rows.getString(1) : null;
			}
		}
	}
	
	/** @return The item's stored column, as text. */
	public static String stored(int itemId, String column) throws Exception {
		return sqlValue("SELECT " + column + " FROM items WHERE id=?", itemId);
	}
	
	/**
	 * A user with a unique name and auth ticket, in the given role (1 user, 2 moderator, 3
	 * administrator).
	 */
	public static final class TestUser {
		public final int id;
		public final String name;
		public final String ticket;
		
		TestUser(int id, String name, String ticket) {
			this.id = id;
			this.name = name;
			this.ticket = ticket;
		}
	}
	
	public static TestUser createUser(int roleId) throws Exception {
		String name = "u" + UUID.randomUUID().toString().substring(0, 8);
		String ticket = "ticket-" + name;
		int id = sql("INSERT INTO users(username,role_id,credits,figure,motto,auth_ticket,registered) VALUES (?,?,100,'hd-180-1','hi',?,NOW())",
				name, roleId, ticket);
		return new TestUser(id, name, ticket);
	}
	
	/**
	 * Gives the user a new auth ticket (a login clears it, and so does a logout, which is awaited).
	 */
	public static String newTicket(TestUser user) throws Exception {
		for (int i = 0; i < 50 && SessionManager.getInstance().getSessionByUserId(user.id) != null; i++)
			Thread.sleep(100);
		String ticket = "ticket-" + UUID.randomUUID();
		sql("UPDATE users SET auth_ticket=? WHERE id=?", ticket, user.id);
		return ticket;
	}
}
