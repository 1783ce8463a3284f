/*
 * Process-wide registry of sessions, reached through getInstance. startSession gives each
 * connection a Session with the next id and makes it the connection's handler. Authenticated
 * sessions are also indexed by user id and by lower-cased username through addAuthedSession and
 * removeAuthedSession. endSession removes a session from the id map before calling Session.onEnd,
 * which in turn calls removeAuthedSession for an authenticated session, so a session is ended at
 * most once.
 */
package net.bradetra.habbo.sessions;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import net.bradetra.habbo.access.AccessControl;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.net.NetConnectionHandler;
import net.bradetra.habbo.users.User;

public final class SessionManager {
	
	/**
	 * Incremented before use in startSession, so the first session id is 1.
	 */
	private long sessionCounter;
	private final ConcurrentHashMap<Long, Session> sessions;
	/**
	 * Only authenticated sessions, one per user id; sendNotifToAll and authedSessions read this
	 * map.
	 */
	private final ConcurrentHashMap<Integer, Session> sessionsByUserId;
	/**
	 * Keys are lower-cased so lookups by username ignore case.
	 */
	private final ConcurrentHashMap<String, Session> sessionsByUsername;
	
	private SessionManager() {
		sessionCounter = 0L;
		
		sessions = new ConcurrentHashMap<Long, Session>();
		sessionsByUserId = new ConcurrentHashMap<Integer, Session>();
		sessionsByUsername = new ConcurrentHashMap<String, Session>();
	}
	
	public void shutdown() {
		if (!sessions.isEmpty()) {
			Logger.getInstance().info("SessionMgr", "Ending all sessions...");
			
			// endSession takes each session out of the map before it ends, so the close of its
			// connection ends it no second time. ConcurrentHashMap iteration tolerates the removals.
			for (Session session : sessions.values())
				endSession(session.id, "server shutdown");
			
			// Clearing the user maps after the loop drops any entries the logouts left behind.
			sessions.clear();
			sessionsByUserId.clear();
			sessionsByUsername.clear();
			
			Logger.getInstance().info("SessionMgr", "All sessions ended.");
		}
	}
	
	public void startSession(NetConnectionHandler conn) {
		Session session = new Session(++sessionCounter, conn);
		conn.setHandler(session);
		
		sessions.put(session.id, session);
		
		Logger.getInstance().info("SessionMgr", String.format("Session #%d joined from %s.",
			session.id, session.getConnection().getIpAddress()));
	}
	
	public void endSession(long sessionId, String reason) {
		endSession(sessionId, reason, false);
	}
	
	/**
	 * Unknown or already-ended ids are ignored, so repeated calls for one session do nothing after
	 * the first.
	 */
	public void endSession(long sessionId, String reason, boolean blacklistIp) {
		Session session = sessions.remove(sessionId);
		if (session != null) {
			session.onEnd();	// closes the connection and logs out an authenticated user
			
			Logger.getInstance().info("SessionMgr", String.format("Session #%d ended. (reason: %s)", sessionId, reason));
		}
	}
	
	/**
	 * Called from Session.authenticate after its user is set. An earlier session of the same user
	 * id is ended first; its logout removes only entries that are still that session, so the puts
	 * below are not undone.
	 */
	public void addAuthedSession(Session session) {
		User user = session.getUser();
		
		Session concurrent = sessionsByUserId.get(user.id);
		if (concurrent != null)
			endSession(concurrent.id, "concurrent user login");
		
		sessionsByUserId.put(user.id, session);
		sessionsByUsername.put(user.username.toLowerCase(), session);
		
		// The login record id is kept on the session so removeAuthedSession can log the matching
		// logout.
		int accessLogId = AccessControl.getInstance().logUserLogin(user.id, session.getConnection().getIpAddress());
		session.setAccessLogId(accessLogId);
		
		Logger.getInstance().info("SessionMgr", String.format("User #%d (%s, role: %s) logged in on session #%d.",
			user.id, user.username, user.role.name, session.id));
	}
	
	public void removeAuthedSession(Session session) {
		User user = session.getUser();
		
		// The entries are removed only while they are this session, so a late logout leaves a
		// newer login of the same user in place.
		if (sessionsByUserId.remove(user.id, session))
			sessionsByUsername.remove(user.username.toLowerCase(), session);
		
		AccessControl.getInstance().logUserLogout(session.getAccessLogId());
		
		Logger.getInstance().info("SessionMgr", String.format("User #%d (%s) logged out.", user.id, user.username));
	}
	
	public Session getSession(long sessionId) {
		return sessions.get(sessionId);
	}
	
	public Session getSessionByUserId(int userId) {
		return sessionsByUserId.get(userId);
	}
	
	/**
	 * Lower-cases the argument to match the keys stored by addAuthedSession.
	 */
	public Session getSessionByUsername(String username) {
		return sessionsByUsername.get(username.toLowerCase());
	}
	
	/**
	 * Returns the map's live values view, which reflects later additions and removals.
	 */
	public Collection<Session> getAllSessions() {
		return sessions.values();
	}
	
	public void sendNotifToAll(String text) {
		sendNotifToAll(text, null);
	}
	
	public void sendNotifToAll(String text, String url) {
		// Reaches only authenticated sessions, since it iterates the user id map.
		for (Session session : sessionsByUserId.values())
			session.sendNotif(text, url, false);
	}
	
	public int sessions() {
		return sessions.size();
	}
	
	public int authedSessions() {
		return sessionsByUserId.size();
	}
	
	private static final SessionManager instance = new SessionManager();
	public static final SessionManager getInstance() { return instance; }
	
}
