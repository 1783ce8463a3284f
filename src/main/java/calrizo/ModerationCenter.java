/*
 * Central moderation service. It keeps an in-memory map of call-for-help tickets keyed by database
 * id, owns the preset manager, and carries out alerts, kicks and bans against users and rooms.
 * Tickets enter the map either from loadPendingTickets or from submitTicket, which inserts the row
 * first so the generated key becomes the map key. submitTicket then pushes the ticket to every
 * authenticated fuse_mod session. Failed checks throw ModerationActionError, and alerts and kicks
 * are logged through AccessControl. Bans live only in the database and are read back per user by
 * getActiveBansForUserId.
 */
package calrizo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.bradetra.habbo.access.AccessControl;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;
import net.bradetra.habbo.users.User;
import net.bradetra.habbo.users.UserManager;

public final class ModerationCenter {
	
	/**
	 * Maps ticket id to ticket. As a ConcurrentHashMap, its values view can be iterated while
	 * other threads add tickets without a ConcurrentModificationException.
	 */
	private ConcurrentHashMap<Integer, ModerationTicket> tickets;
	private ModerationPresetManager presetManager;
	
	private ModerationCenter() {
		this.tickets = new ConcurrentHashMap<Integer, ModerationTicket>();
		this.presetManager = new ModerationPresetManager();
	}
	
	/**
	 * Replaces the cache with the rows whose status is 0 or 1, the values of STATUS_OPEN and
	 * STATUS_PICKED. Each username is resolved per row; the reported user's and picker's names are
	 * looked up only when their id is positive, so an id of 0 leaves the name null.
	 */
	public void loadPendingTickets() {
		this.tickets.clear();
		
		DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM moderation_tickets WHERE status=0 OR status=1");
		while (result.row()) {
			ModerationTicket ticket = new ModerationTicket();
			ticket.id = result.getInt("id");
			ticket.priority = result.getInt("priority");
			ticket.type = result.getInt("type");
			ticket.status = result.getInt("status");
			ticket.userId = result.getInt("user_id");
			ticket.userUsername = UserManager.getInstance().getUsername(ticket.userId);
			ticket.reportedUserId = result.getInt("reported_id");
			if (ticket.reportedUserId > 0)
				ticket.reportedUsername = UserManager.getInstance().getUsername(ticket.reportedUserId);
			ticket.pickerId = result.getInt("picker_id");
			if (ticket.pickerId > 0)
				ticket.pickerUsername = UserManager.getInstance().getUsername(ticket.pickerId);
			ticket.roomId = result.getInt("room_id");
			ticket.roomName = result.getString("room_name");
			ticket.message = result.getString("message");
			ticket.timestamp = result.getTime("timestamp");
			this.tickets.put(ticket.id, ticket);
		}
		result.release();
		
		Logger.getInstance().info("ModerationCenter", String.format("Loaded %d pending CFHs from database.", this.tickets.size()));
	}
	
	public ModerationTicket getTicket(int ticketId) {
		return this.tickets.get(ticketId);
	}
	
	/**
	 * Scans the whole map and returns the first open ticket filed by this user, or null if there
	 * is none. Picked or closed tickets are ignored. When a user has several open tickets, which
	 * one comes back depends on map iteration order.
	 */
	public ModerationTicket getUnpickedTicketForUser(int userId) {
		for (ModerationTicket ticket : this.tickets.values())
			if (ticket.userId == userId && ticket.status == ModerationTicket.STATUS_OPEN)
				return ticket;
		return null;
	}
	
	/**
	 * Returns the live values view, not a copy, so callers see later additions and removals.
	 */
	public Collection<ModerationTicket> getAllTickets() {
		return this.tickets.values();
	}
	
	/**
	 * Builds the ticket from the caller's session and current room, so the session must have a
	 * room instance. A reportedUserId of 0 or less leaves the reported fields at 0 and null.
	 * Priority starts at 1 and status at open.
	 */
	public void submitTicket(Session session, int type, int reportedUserId, String message) {
		ModerationTicket ticket = new ModerationTicket();
		ticket.priority = 1;
		ticket.type = type;
		ticket.status = ModerationTicket.STATUS_OPEN;
		ticket.userId = session.getUser().id;
		ticket.userUsername = session.getUser().username;
		if (reportedUserId > 0) {
			ticket.reportedUserId = reportedUserId;
			ticket.reportedUsername = UserManager.getInstance().getUsername(reportedUserId);
		}
		ticket.message = message;
		ticket.roomId = session.getRoomInstance().getInfo().id;
		ticket.roomName = session.getRoomInstance().getInfo().name;
		ticket.timestamp = System.currentTimeMillis();
		
		// The row is inserted before the ticket enters the map because the ticket's id is the
		// generated key. picker_id is not written here, so pickerId stays 0.
		ticket.id = habbod.getInstance().getDb().executeReturnKey(
			"INSERT INTO moderation_tickets(priority,type,status,user_id,reported_id,room_id,room_name,message,timestamp) VALUES ("
			+ ticket.priority + "," + ticket.type + "," + ticket.status + "," + ticket.userId + "," + ticket.reportedUserId
			+ "," + ticket.roomId + ",'" + SQLHelper.escape(ticket.roomName) + "','" + SQLHelper.escape(ticket.message) + "','"
			+ SQLHelper.formatDate(ticket.timestamp) + "')"
			);
		
		this.tickets.put(ticket.id, ticket);
		
		// transmit to staff
		this.broadcastTicket(ticket);
	}
	
	/**
	 * Sends one ticket message to each session that is authenticated and holds fuse_mod. The
	 * authenticated check comes first, so getUser is only read for logged-in sessions.
	 */
	public void broadcastTicket(ModerationTicket ticket) {
		for (Session tmpSession : SessionManager.getInstance().getAllSessions())
			if (tmpSession.authenticated() && tmpSession.getUser().rights.contains("fuse_mod"))
				tmpSession.send(ModerationTicket.createMsg(ticket));
	}
	
	/**
	 * Runs four separate counts: bans, cautions (caution actions plus kicks logged with a
	 * non-empty message), tickets filed, and the subset of those tickets marked abusive.
	 */
	public UserModerationHistory getUserModerationHistory(int userId) {
		UserModerationHistory history = new UserModerationHistory();
		
		history.bans = habbod.getInstance().getDb().queryInt("SELECT COUNT(id) FROM moderation_bans WHERE user_id=" + userId);
		history.cautions = habbod.getInstance().getDb().queryInt("SELECT COUNT(id) FROM system_actionlog WHERE target_id=" + userId
			+ " AND (action='caution' OR (action='kick' AND message != ''))");
		history.cfhs = habbod.getInstance().getDb().queryInt("SELECT COUNT(id) FROM moderation_tickets WHERE user_id=" + userId);
		history.abusiveCfhs = habbod.getInstance().getDb().queryInt("SELECT COUNT(id) FROM moderation_tickets WHERE user_id=" + userId
			+ " AND status=" + ModerationTicket.STATUS_ABUSIVE);
		
		return history;
	}
	
	/**
	 * The username and id overloads only look up the online session; a null session is rejected by
	 * the shared private method.
	 */
	public void issueUserAlert(int issuerId, String username, String message, boolean isCaution) throws ModerationActionError {
		Session sess = SessionManager.getInstance().getSessionByUsername(username);
		this.issueUserAlert(issuerId, sess, message, isCaution);
	}
	
	public void issueUserAlert(int issuerId, int userId, String message, boolean isCaution) throws ModerationActionError {
		Session sess = SessionManager.getInstance().getSessionByUserId(userId);
		this.issueUserAlert(issuerId, sess, message, isCaution);
	}
	
	/**
	 * Checks run in order, so an offline target with a blank message reports "user not online".
	 * The notice is sent before logging, and the log records "caution" or "alert" according to the
	 * flag.
	 */
	private void issueUserAlert(int issuerId, Session session, String message, boolean isCaution) throws ModerationActionError {
		if (session == null)
			throw new ModerationActionError("user not online");
		if (message.isEmpty())
			throw new ModerationActionError("message cannot be blank");
		
		session.sendNotif(message, isCaution);
		// log action
		AccessControl.getInstance().logUserAction(issuerId, session.getUser().id, isCaution ? "caution" : "alert", message);
	}
	
	public void issueUserKick(int issuerId, String username, String message) throws ModerationActionError {
		Session sess = SessionManager.getInstance().getSessionByUsername(username);
		this.issueUserKick(issuerId, sess, message);
	}
	
	public void issueUserKick(int issuerId, int userId, String message) throws ModerationActionError {
		Session sess = SessionManager.getInstance().getSessionByUserId(userId);
		this.issueUserKick(issuerId, sess, message);
	}
	
	/**
	 * The target must be online and in a room, and the issuer's role level must be strictly above
	 * the target's. Equal levels are refused, so staff of the same rank cannot kick each other.
	 */
	private void issueUserKick(int issuerId, Session session, String message) throws ModerationActionError {
		User issuer = UserManager.getInstance().getUserById(issuerId);
		if (session == null || !session.inRoom())
			throw new ModerationActionError("user not online / not in room");
		if (issuer == null || issuer.role.level <= session.getUser().role.level)
			throw new ModerationActionError("insufficient permissions");
		
		// if message is null or empty, will kick without issuing an excuse message
		if (message != null && message.isEmpty())
			message = null;
		session.kickFromRoom(message, true);
		// log action
		AccessControl.getInstance().logUserAction(issuerId, session.getUser().id, "kick", message);
	}
	
	/**
	 * Fails with "room not loaded" when no instance comes back for roomId. There is no role check
	 * here. The message id depends on isCaution, and the log stores roomId as the target.
	 */
	public void issueRoomAlert(int issuerId, int roomId, String message, boolean isCaution) throws ModerationActionError {
		RoomInstance room = RoomManager.getInstance().getRoomInstance(roomId, false);
		if (room == null)
			throw new ModerationActionError("room not loaded");
		if (message.isEmpty())
			throw new ModerationActionError("message cannot be blank");
		
		ServerMessage msg = new ServerMessage(isCaution ? 139 : 161);
		msg.appendStr(message);
		room.broadcast(msg);
		// log action
		AccessControl.getInstance().logUserAction(issuerId, roomId, "roomalert", message);
	}
	
	/**
	 * A missing issuer is reported with the same "room not loaded" message as a missing room.
	 */
	public void issueRoomKick(int issuerId, int roomId, String message) throws ModerationActionError {
		User issuer = UserManager.getInstance().getUserById(issuerId);
		RoomInstance room = RoomManager.getInstance().getRoomInstance(roomId, false);
		if (issuer == null || room == null)
			throw new ModerationActionError("room not loaded");
		
		// if message is null or empty, will kick without issuing an excuse message
		if (message != null && message.isEmpty())
			message = null;
		
		// Users are collected first and kicked in a second loop, so the room's collection is not
		// iterated while users are being kicked from it. Only users whose role level is strictly
		// below the issuer's are kicked; equal and higher ranks stay.
		List<RoomUser> toKick = new ArrayList<RoomUser>();
		for (RoomUser user : room.getAllUsers()) {
			if (user.getInfo().role.level < issuer.role.level)
				toKick.add(user);
		}
		
		// kick each user
		for (RoomUser user : toKick) {
			user.getSession().kickFromRoom(message, true);
		}
		// log action
		AccessControl.getInstance().logUserAction(issuerId, roomId, "roomkick", message);
	}
	
	/**
	 * Both users must exist, whether online or not. The target must rank strictly below the
	 * issuer, the message must be non-empty and hours must be positive. Only user bans are created
	 * here, so the ip column is left unset.
	 */
	public void issueUserBan(int issuerId, int userId, String message, int hours) throws ModerationActionError {
		User issuer = UserManager.getInstance().getUserById(issuerId);
		User target = UserManager.getInstance().getUserById(userId);
		if (issuer == null || target == null)
			throw new ModerationActionError("user does not exist");
		if (target.role.level >= issuer.role.level)
			throw new ModerationActionError("insufficient permissions");
		if (message.isEmpty())
			throw new ModerationActionError("message cannot be blank");
		if (hours <= 0)
			throw new ModerationActionError("ban duration must be larger than 0 hours");
		
		// compute timestamps
		Calendar cal = Calendar.getInstance();
		ModerationBan ban = new ModerationBan();
		ban.userId = userId;
		ban.message = message;
		ban.issuedBy = issuerId;
		ban.issuedAt = cal.getTimeInMillis();
		cal.add(Calendar.HOUR, hours);
		ban.expiresAt = cal.getTimeInMillis();
		
		// insert row into db and get id
		ban.id = habbod.getInstance().getDb().executeReturnKey(
			"INSERT INTO moderation_bans(user_id,message,expires_at,issued_at,issued_by) VALUES ("
			+ ban.userId + ",'" + SQLHelper.escape(ban.message) + "','" + SQLHelper.formatDate(ban.expiresAt) + "','"
			+ SQLHelper.formatDate(ban.issuedAt) + "'," + ban.issuedBy + ")"
			);
		
		// find online user
		// boot if online
		Session session = SessionManager.getInstance().getSessionByUserId(ban.userId);
		// An offline target is only recorded. An online one is sent the ban message and its
		// session is ended. AuthBanCheckHook then refuses later logins while the ban is active.
		if (session != null) {
			session.send(ModerationBan.createMsg(ban));
			SessionManager.getInstance().endSession(session.id, "user has been banned");
		}
	}
	
	/**
	 * Loads every ban row for the user and keeps those not yet expired. The list is empty, never
	 * null, when no ban is active. Rows are matched only on user_id, so IP bans are not found
	 * here.
	 */
	public List<ModerationBan> getActiveBansForUserId(int userId) {
		List<ModerationBan> bans = new ArrayList<ModerationBan>(0);
		
		DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM moderation_bans WHERE user_id=" + userId);
		while (result.row()) {
			ModerationBan ban = ModerationBan.parse(result);
			
			// check if not expired
			if (!ban.hasExpired())
				bans.add(ban);
		}
		result.release();
		
		return bans;
	}
	
	public ModerationPresetManager getPresetManager() {
		return this.presetManager;
	}
	
	// singleton
	private static final ModerationCenter instance = new ModerationCenter();
	public static final ModerationCenter getInstance() {
		return instance;
	}
	
}
