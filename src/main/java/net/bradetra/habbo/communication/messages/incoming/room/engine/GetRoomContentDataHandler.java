/*
 * Sends a client what it needs to draw its current room and, on entry, the live state of the
 * occupants. The order is decorations, passive objects, then floor, wall and ownership data or the
 * public model name, then the onSendRoomContent hook, then the avatar list. Only if
 * session.enterRoom() returns true do privileges, statuses and each user's dance, carry and effect
 * data follow, each user ending with onSendUserInfo.
 */
package net.bradetra.habbo.communication.messages.incoming.room.engine;

import java.util.Collection;
import java.util.List;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.events.Event;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class GetRoomContentDataHandler implements RequestHandler {
	/**
	 * Fired once with the session after the item and ownership messages and before the avatar
	 * list, so listeners can add messages in that slot.
	 */
	public static final Event onSendRoomContent = new Event("OnSendRoomData");
	/**
	 * Fired for each room user after that user's dance, carry and effect messages, with the
	 * receiving session and the user.
	 */
	public static final Event onSendUserInfo = new Event("OnSendUserInfo");
	
	@Override
	public void handle (Session session, ClientMessage request, ServerMessage response) {
		RoomInstance instance = session.getRoomInstance();
		if (instance == null) return;
		
		// Send wall/floor/landscape data
		if (instance.getInfo().isGuestRoom()) {
			// Each decoration is sent only when its string is non-empty; an empty value sends no
			// 46 message.
			if (!instance.getInfo().wallpaper.isEmpty()) {
				response.init(46);
				response.appendStr("wallpaper");
				response.appendStr(instance.getInfo().wallpaper);
				session.send(response);
			}
			
			if (!instance.getInfo().floor.isEmpty()) {
				response.init(46);
				response.appendStr("floor");
				response.appendStr(instance.getInfo().floor);
				session.send(response);
			}
			
			if (!instance.getInfo().landscape.isEmpty()) {
				response.init(46);
				response.appendStr("landscape");
				response.appendStr(instance.getInfo().landscape);
				session.send(response);
			}
		}
		
		// Send furniture items
		List<Item> items = instance.getItems(EItemFlags.PASSIVEOBJECT);
		// Passive objects go to every room kind, count first so the client knows how many objects
		// follow.
		response.init(30);
		response.appendInt(items.size());
		for (Item item : items) {
			response.appendObject(item);
		}
		session.send(response);
		
		// Send floor and wall items
		if (!instance.getInfo().isPublicRoom()) {
			response.init(472);
			response.appendBool(instance.getInfo().hideWalls);
			session.send(response);
			
			items = instance.getItems(EItemFlags.FLOORITEM);
			response.init(32);
			response.appendInt(items.size());
			for (Item item : items) {
				response.appendObject(item);
			}
			session.send(response);
			
			items = instance.getItems(EItemFlags.WALLITEM);
			response.init(45);
			response.appendInt(items.size());
			for (Item item : items) {
				response.appendObject(item);
			}
			session.send(response);
			
			// Private room: true, the room id, and whether the requesting user owns the room.
			response.init(471);
			response.appendBool(true);
			response.appendInt(instance.getInfo().id);
			response.appendBool(instance.getInfo().ownerId == session.getUser().id);
			session.send(response);
		} else {
			response.init(471);
			response.appendBool(false);
			response.appendStr(instance.getInfo().modelName);
			response.appendBool(false);
			session.send(response);
		}
		
		// Mods can hook this to install their own info
		onSendRoomContent.fire(session);
		
		// Send avatars
		Collection<RoomAvatar> avatars = instance.getAllAvatars();
		response.init(28);
		response.appendInt(avatars.size());
		for (RoomAvatar avatar : avatars) {
			response.appendObject(avatar);
		}
		session.send(response);
		
		// When enterRoom returns false, the client stops after the avatar list.
		if (session.enterRoom()) {
			// Send room privileges
			session.sendRoomPrivileges();
			
			// Send user statuses
			response.init(34);
			// Reuses the avatars collection from above, so the status count matches the list sent
			// in 28.
			response.appendInt(avatars.size());
			for (RoomAvatar avatar : avatars) {
				avatar.appendStatusString(response);
			}
			session.send(response);
			
			// Send dance, carry item and effect data
			for (RoomUser user : session.getRoomInstance().getAllUsers()) {
				if (user.danceId > 0) {
					response.init(480);
					response.appendInt(user.avatarId);
					response.appendInt(user.danceId);
					session.send(response);
				}
				
				// A carried item is shown only while both its id and its timer are positive.
				if (user.carryItemId > 0 && user.carryItemTimer > 0) {
					response.init(482);
					response.appendInt(user.avatarId);
					response.appendInt(user.carryItemId);
					session.send(response);
				}
				
				if (user.getCurrentEffect() > 0) {
					response.init(485);
					response.appendInt(user.avatarId);
					response.appendInt(user.getCurrentEffect());
					response.appendBool(false);
					session.send(response);
				}
				
				// Mods can hook this to install their own info
				onSendUserInfo.fire(session, user);
			}
		}
	}
}
