/*
 * Holds the state of one client connection and is the handler that the connection calls for each
 * incoming message and on close. Messages reach handlers from ClientRequestRegistry once the
 * session is authenticated. authenticate links a User from an auth ticket, registers the session
 * with SessionManager and loads achievements and the item inventory. Room entry runs in order:
 * tryGetRoomAccess checks access and sends the room path, goToRoom records the instance, and
 * enterRoom adds the session to it. Every send helper here reuses the single msg buffer, starting
 * each message with init.
 */
package net.bradetra.habbo.sessions;

import java.util.ArrayList;

import net.bradetra.habbo.communication.ClientRequestRegistry;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.core.DynamicObject;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.events.Event;
import net.bradetra.habbo.items.ItemInventory;
import net.bradetra.habbo.net.NetConnectionHandler;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.users.User;
import net.bradetra.habbo.users.UserManager;
import net.bradetra.habbo.users.achievements.AchievementManager;

public final class Session extends DynamicObject implements NetConnectionHandler.CommunicationHandler {
	
	/**
	 * Events
	 */
	public static final Event onAuthenticate = new Event("Session.OnAuthenticate");
	public static final Event onLogin = new Event("Session.OnLogin");
	public static final Event onLogout = new Event("Session.OnLogout");
	/**
	 * Fired by rebuildAndSendUserRights after the default and role rights are in place but before
	 * specialRightsLevel is sent, so listeners can still change both.
	 */
	public static final Event onRebuildRightsList = new Event("User.OnRebuildRightsList");
	public static final Event onRoomEnter = new Event("Session.OnRoomEnter");
	public static final Event onRoomExit = new Event("Session.OnRoomExit");
	public static final Event onChat = new Event("Session.OnChat");
	
	/**
	 * Properties
	 */
	public final long id;
	
	private NetConnectionHandler conn;
	/**
	 * Wall-clock milliseconds of the last incoming message other than type 315; stays 0 until the
	 * first one arrives.
	 */
	private long lastMsgTime;
	/**
	 * Shared outgoing buffer for every helper below; each helper re-inits it, so a message must be
	 * sent before the next helper runs.
	 */
	private ServerMessage msg;
	/**
	 * Handed to each request handler and reset after the handler returns, whether or not it threw.
	 */
	private ServerMessage responseObject;
	private User user;
	/**
	 * Kept at the first non-zero value given to setAccessLogId; 0 means no login record yet.
	 */
	private int accessLogId;
	private ItemInventory itemInventory;
	private RoomInstance roomInstance;
	private RoomUser roomUser;
	/**
	 * Id of the room whose doorbell was rung, or 0; leaveRoomSilent clears it, so it is also
	 * cleared on any new room attempt.
	 */
	public int waitingForDoorbell;
	/**
	 * Any value above 0 makes tryGetRoomAccess skip the full, ban, password and doorbell checks.
	 */
	public int authenticatedTeleporterId;
	
	public Session(long sessionId, NetConnectionHandler conn) {
		this.id = sessionId;
		
		this.conn = conn;
		msg = new ServerMessage();
		responseObject = new ServerMessage();
	}
	
	/**
	 * Runs after endSession has taken the session out of its map. The logout steps run only when
	 * authenticated, since they need user and itemInventory.
	 */
	public void onEnd() {
		conn.close();
		
		if (authenticated()) {
			onLogout();
			SessionManager.getInstance().removeAuthedSession(this);
		}
	}
	
	/**
	 * An unknown ticket or a user lacking fuse_login ends the session, while a listener returning
	 * false from onAuthenticate stops the login but leaves the session open.
	 */
	public void authenticate(String ticket) {
		User user = UserManager.getInstance().getUserByAuthTicket(ticket);
		if (user == null) {
			SessionManager.getInstance().endSession(id, "invalid auth ticket");
			return;
		}
		
		if (!onAuthenticate.fire(this, user))
			return;
		
		if (user.role != null && user.role.rights.contains("fuse_login")) {
			// Set before addAuthedSession and the rights rebuild because both read it; this also
			// makes authenticated() true.
			this.user = user;
			
			SessionManager.getInstance().addAuthedSession(this);
			rebuildAndSendUserRights();
			
			// login ok
			msg.init(517);
			msg.appendBool(true);
			msg.appendBool(false);
			send(msg);
			
			msg.init(517);
			msg.appendBool(true);
			send(msg);
			
			msg.init(3);
			send(msg);
			
			onLogin();
		}
		else
			SessionManager.getInstance().endSession(id, String.format("user #%d is not allowed to login because of insufficient role privileges", user.id));
	}
	
	/**
	 * Runs after the login messages are sent; the inventory created here is the one onLogout later
	 * clears.
	 */
	private void onLogin() {
		user.achievements = AchievementManager.getInstance().getAchievementsForUser(user.id);
		
		itemInventory = new ItemInventory(this);
		itemInventory.reload();
		
		user.updateLastOnline(true);
		
		onLogin.fire(this);
	}
	
	/**
	 * Listeners see the session while it is still in its room; afterwards the room is left, the
	 * inventory cleared and last-online and misc data saved.
	 */
	private void onLogout() {
		onLogout.fire(this);
		
		leaveRoomSilent();
		itemInventory.clear();
		user.updateLastOnline(false);
		user.saveMisc();
	}
	
	/**
	 * Any current room is left first. The owner, holders of fuse_can_enter_any_room and a session
	 * with a teleporter id skip every check below, and each refusal ends in kickFromRoom.
	 */
	public void tryGetRoomAccess(int roomId, String password) {
		leaveRoomSilent();
		
		RoomInstance room = RoomManager.getInstance().getRoomInstance(roomId, true);
		if (room == null) {
			return;
		}
		
		boolean skipAccessChecks = (getUser().id == room.getInfo().ownerId || getUser().rights.contains("fuse_can_enter_any_room") || authenticatedTeleporterId > 0);
		if (!skipAccessChecks) {
			int errorCode = 0;
			// The ban check is the else branch, so it runs only when the room is not full: with
			// usersNow 25 and usersMax 25, a banned user holding fuse_enter_full_rooms keeps
			// errorCode 0 and passes on.
			if (room.getInfo().usersNow >= room.getInfo().usersMax) {
				// 1 - room currently full
				if (!getUser().rights.contains("fuse_enter_full_rooms"))
					errorCode = 1;
			}
			else if (room.userIsBanned(getUser().id))
				errorCode = 4;
			
			if (errorCode != 0) {
				msg.init(224);
				msg.appendInt(errorCode);
				send(msg);
				
				kickFromRoom();
				return;
			}
		
			// state 2: password protected
			if (room.getInfo().state == 2 && !room.getInfo().password.equals(password)) {
				sendGenericError(-100002);
				kickFromRoom();
				return;
			}
			
			// state 1: doorbell
			if (room.getInfo().state == 1) {
				// A true result stores the room id in waitingForDoorbell and returns without
				// entering; false sends message 131 and kicks.
				if (room.ringDoorbell(this)) {
					waitingForDoorbell = room.getInfo().id;
					msg.init(91);
					msg.appendStr("");
					send(msg);
				}
				else {
					msg.init(131);
					send(msg);
					kickFromRoom();
				}
				return;
			}
		}
		
		// For a private room with id 12 the path is /client/private/12 followed by /id appended
		// with appendStr; a public room uses public/ plus its model name and /0.
		msg.init(166);
		msg.append("/client/");
		if (room.getInfo().isPublicRoom()) {
			msg.append("public/");
			msg.append(room.getInfo().modelName);
			msg.appendStr("/0");
		}
		else {
			msg.append("private/");
			msg.append(Integer.toString(room.getInfo().id));
			msg.appendStr("/id");
		}
		send(msg);
		
		goToRoom(roomId);
	}

	/**
	 * Only records the instance; roomUser stays null and inRoom() false until enterRoom succeeds.
	 */
	public void goToRoom(int roomId) {
		RoomInstance instance = RoomManager.getInstance().getRoomInstance(roomId, false);
		if (instance == null)
			return;
		
		msg.init(69);
		msg.appendStr(instance.getModel().name);
		msg.appendInt(instance.getInfo().id);
		send(msg);
		
		roomInstance = instance;
	}
	
	/**
	 * Requires goToRoom to have set roomInstance first. A null roomUser or a listener refusing
	 * onRoomEnter kicks the session out and returns false.
	 */
	public boolean enterRoom() {
		roomUser = roomInstance.addSession(this);
		
		if (roomUser != null) {
			if (onRoomEnter.fire(this))
				return true;
			
			kickFromRoom();
		}
		else
			kickFromRoom("Invalid room entry! Room probably was being unloaded while you were entering! Please try again.");	// rare condition
		
		return false;
	}
	
	/**
	 * Sends nothing to the client. Returns false only when an onRoomExit listener refuses, leaving
	 * the session in its room; with no room it just clears waitingForDoorbell.
	 */
	private boolean leaveRoomSilent() {
		waitingForDoorbell = 0;
		
		if (roomInstance != null) {
			if (!onRoomExit.fire(this))
				return false;
			
			roomInstance.removeSession(this);
			roomInstance = null;
			roomUser = null;
		}
		
		return true;
	}
	
	public void kickFromRoom() { kickFromRoom(null); }
	public void kickFromRoom(String text) { kickFromRoom(text, false); }
	/**
	 * A refused exit stops everything, so neither message 18 nor the notification is sent.
	 */
	public void kickFromRoom(String text, boolean isCaution) {
		if (!leaveRoomSilent())
			return;
		
		msg.init(18);
		send(msg);
		
		if (text != null)
			sendNotif(text, isCaution);
	}
	
	@Override
	public void onNetNewMessage(ClientMessage msg) {
		if (msg.type == 315)
			return;		// ignored message type
		
		lastMsgTime = System.currentTimeMillis();
		
		if (msg.contains((byte)1)) {
			// client message contains EOF byte (0x01)
			SessionManager.getInstance().endSession(id, "MSG_EOF detected in incoming message", true);
			return;
		}
		
		if (!authenticated() && msg.type != 206 && msg.type != 415)		// not authed & not an allowed pre-auth message
			Logger.getInstance().warning(this, String.format("msg #%d (\"%s\") is an invalid pre-auth msg.", msg.type, msg.header()));
		
		else {
			RequestHandler handler = ClientRequestRegistry.get().lookup(msg.type);
			if (handler != null) {
				try {
					handler.handle(this, msg, responseObject);
				}
				catch (Exception ex) {
					Logger.getInstance().error(this, String.format("Error handling msg #%d (\"%s\").", msg.type, msg.header()), ex);
				}
				
				responseObject.reset();
			}
			else
				Logger.getInstance().debug(this, String.format("SessionMsgRegistry does not have an entry for msg #%d. (\"%s\")", msg.type, msg.header()));
		}
	}
	
	@Override
	public void onNetClose(String reason) {
		SessionManager.getInstance().endSession(id, reason);
	}
	
	public void send(ServerMessage msg) {
		conn.send(msg);
	}
	
	public void sendGenericError(int code) {
		msg.init(33);
		msg.appendInt(code);
		send(msg);
	}
	
	public void sendNotif(String text) { sendNotif(text, null, false); }
	public void sendNotif(String text, boolean isCaution) { sendNotif(text, null, isCaution); }
	/**
	 * url may be null, as the shorter overloads pass; cautions use message 139, others 161.
	 */
	public void sendNotif(String text, String url, boolean isCaution) {
		msg.init(isCaution ? 139 : 161);
		msg.appendStr(text);
		msg.appendStr(url);
		send(msg);
	}
	
	public void sendSystemNotif(String text) {
		msg.init(810);
		msg.appendBool(true);
		msg.appendStr(text);
		send(msg);
	}
	
	public void sendWhisperNotif(String text) {
		// Does nothing outside a room, since the avatar id comes from roomUser.
		if (inRoom()) {
			msg.init(25);
			msg.appendInt(getRoomUser().avatarId);
			msg.appendStr(text);
			msg.appendBool(false);
			send(msg);
		}
	}
	
	/**
	 * Rights are rebuilt from scratch as default plus the role rights, with specialRightsLevel
	 * reset to 2 before listeners may adjust it.
	 */
	public void rebuildAndSendUserRights() {
		if (user == null)
			return;
		
		user.rights = new ArrayList<String>();
		user.rights.add("default");
		user.specialRightsLevel = 2;
		
		if (user.role != null)
			user.rights.addAll(user.role.rights);
		
		Session.onRebuildRightsList.fire(this);
		
		msg.init(2);
		msg.appendInt(user.specialRightsLevel);
		send(msg);
	}
	
	public void sendCreditBalance() {
		msg.init(6);
		// Credits of 150 go out as the string "150.0".
		msg.appendStr(user.credits + ".0");
		send(msg);
	}
	
	public void sendPixelBalance() {
		sendPixelsAddedNotif(0);
	}
	
	public void sendPixelsAddedNotif(int added) {
		msg.init(438);
		msg.appendInt(user.pixels);
		msg.appendInt(added);
		send(msg);
	}
	
	/**
	 * A user with both room rights and ownership gets messages 42 and 47; outside a room nothing
	 * is sent.
	 */
	public void sendRoomPrivileges() {
		if (roomUser != null) {
			if (roomUser.hasRoomRights) {
				msg.init(42);
				send(msg);
			}
			if (roomUser.hasRoomOwner) {
				msg.init(47);
				send(msg);
			}
		}
	}

	public final NetConnectionHandler getConnection() {
		return conn;
	}

	public final long getLastMsgTime() {
		return lastMsgTime;
	}

	public final boolean authenticated() {
		return (user != null);
	}

	public final User getUser() {
		return user;
	}

	public final int getAccessLogId() {
		return accessLogId;
	}
	
	public void setAccessLogId(int accessLogId) {
		if (this.accessLogId == 0)
			this.accessLogId = accessLogId;
	}

	public final ItemInventory getItemInventory() {
		return itemInventory;
	}

	/**
	 * True only after enterRoom succeeded, since goToRoom sets roomInstance but not roomUser.
	 */
	public final boolean inRoom() {
		return (roomInstance != null && roomUser != null);
	}
	
	public final RoomInstance getRoomInstance() {
		return roomInstance;
	}
	
	public final RoomUser getRoomUser() {
		return roomUser;
	}
	
	@Override
	public String toString() {
		return "Session #" + id;
	}
	
}
