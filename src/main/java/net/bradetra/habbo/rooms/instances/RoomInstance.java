package net.bradetra.habbo.rooms.instances;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import net.bradetra.habbo.habbod;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.core.DynamicObject;
import net.bradetra.habbo.events.Event;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.impl.TeleporterItem;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomModel;
import net.bradetra.habbo.rooms.pathfinding.Pathfinder;
import net.bradetra.habbo.rooms.pathfinding.PathfinderNode;
import net.bradetra.habbo.rooms.pathfinding.RotationCalculator;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.util.GameUtil;
import vallalia.WiredTrigger;

/**
 * A loaded room: its users and other avatars, items, floor map, rights and bans. A room worker
 * pulses it every 470 ms: avatars walk one tile a pulse, items count down their timeouts and
 * changed statuses are sent in one message.
 */
public final class RoomInstance extends DynamicObject {
	
	public static final Event onLoad = new Event("RoomInstance.OnLoad");
	public static final Event onUnload = new Event("RoomInstance.OnUnload");
	public static final Event onPulseBegin = new Event("RoomInstance.OnPulseBegin");
	
	/**
	 * An empty room is unloaded after this many pulses.
	 */
	private static final int EMPTY_PULSES_BEFORE_UNLOAD = GameUtil.secondsToRoomPulses(10);
	/**
	 * Changed items are saved every this many pulses.
	 */
	private static final int PULSES_BETWEEN_ITEM_SAVES = GameUtil.secondsToRoomPulses(30);
	
	private final Room info;
	private final RoomModel model;
	private final RoomMap map;
	
	private final AtomicInteger avatarCounter = new AtomicInteger();
	private final Map<Integer, RoomAvatar> avatars = new ConcurrentHashMap<Integer, RoomAvatar>();
	private final Map<Integer, Item> items = new ConcurrentHashMap<Integer, Item>();
	private final Map<Integer, String> rights = new ConcurrentHashMap<Integer, String>();
	private final Map<Integer, Long> bans = new ConcurrentHashMap<Integer, Long>();
	private final Map<Integer, List<WiredTrigger>> triggers = new ConcurrentHashMap<Integer, List<WiredTrigger>>();
	
	private int workerIndex;
	private int pulses;
	private int emptyPulses;
	private volatile boolean unloading;
	
	/**
	 * Loads the room's rights; the items are added by the room manager.
	 */
	public RoomInstance(Room info, RoomModel model) {
		this.info = info;
		this.model = model;
		this.map = new RoomMap(model);
		this.map.reset();
		
		DatabaseResult result = habbod.getInstance().getDb().query(
				"SELECT rr.user_id,u.username FROM room_rights rr JOIN users u ON u.id=rr.user_id WHERE rr.room_id=?", info.id);
		while (result.row())
			rights.put(result.getInt("user_id"), result.getString("username"));
		result.release();
	}
	
	public Room getInfo() {
		return info;
	}
	
	public RoomModel getModel() {
		return model;
	}
	
	public RoomMap getMap() {
		return map;
	}
	
	/**
	 * Sends the message to every user in the room at once, so the caller may reuse it afterwards.
	 */
	public void broadcast(ServerMessage msg) {
		for (RoomUser user : getAllUsers())
			user.getSession().send(msg);
	}
	
	/* SESSIONS AND AVATARS */
	
	/**
	 * Puts the session's user on the door, or on the teleporter it arrives through, and shows it
	 * to everyone in the room.
	 * @return The room user, or null when the room is unloading.
	 */
	public RoomUser addSession(Session session) {
		if (unloading)
			return null;
		
		RoomUser user = new RoomUser(session);
		user.hasRoomOwner = (session.getUser().id == info.ownerId);
		user.hasRoomRights = (user.hasRoomOwner || rights.containsKey(session.getUser().id));
		if (user.hasRoomRights)
			user.addStatus("flatctrl", user.hasRoomOwner ? "useradmin" : null);
		
		RoomTile tile = map.getDoor();
		byte rotation = model.doorRotation;
		Item teleporter = items.get(session.authenticatedTeleporterId);
		if (teleporter instanceof TeleporterItem) {
			tile = teleporter.getTile();
			rotation = teleporter.rotation;
		}
		
		info.usersNow++;
		saveUsersNow();
		
		user.headRotation = user.bodyRotation = rotation;
		spawnAvatar(user, tile);
		if (teleporter instanceof TeleporterItem)
			((TeleporterItem) teleporter).arriveUser(user);
		return user;
	}
	
	/**
	 * Takes the session's user out of the room. May be called during a pulse.
	 */
	public void removeSession(Session session) {
		RoomUser user = session.getRoomUser();
		if (user != null && avatars.get(user.avatarId) == user) {
			removeAvatar(user);
			info.usersNow--;
			saveUsersNow();
		}
	}
	
	private void saveUsersNow() {
		habbod.getInstance().getDb().execute("UPDATE rooms SET users_now=? WHERE id=?", info.usersNow, info.id);
	}
	
	public void spawnAvatar(RoomAvatar avatar, RoomTile tile) {
		avatar.setRoom(this);
		avatar.avatarId = avatarCounter.incrementAndGet();
		tile.stepOn(avatar);
		avatars.put(avatar.avatarId, avatar);
		
		ServerMessage msg = new ServerMessage(28);
		msg.appendInt(1);
		msg.appendObject(avatar);
		broadcast(msg);
		
		msg.init(34);
		msg.appendInt(1);
		avatar.appendStatusString(msg);
		broadcast(msg);
	}
	
	public void removeAvatar(RoomAvatar avatar) {
		if (avatars.remove(avatar.avatarId) == null)
			return;
		
		// Invalidated first, so the wired a step off fires does not act on a leaving avatar.
		avatar.invalidate();
		avatar.tile.stepOff(avatar);
		avatar.setRoom(null);
		
		ServerMessage msg = new ServerMessage(29);
		msg.appendStr(avatar.avatarId);
		broadcast(msg);
	}
	
	public List<RoomAvatar> getAllAvatars() {
		return new ArrayList<RoomAvatar>(avatars.values());
	}
	
	public Collection<RoomUser> getAllUsers() {
		List<RoomUser> users = new ArrayList<RoomUser>();
		for (RoomAvatar avatar : avatars.values()) {
			if (avatar instanceof RoomUser)
				users.add((RoomUser) avatar);
		}
		return users;
	}
	
	public RoomAvatar getAvatarByAvatarId(int avatarId) {
		return avatars.get(avatarId);
	}
	
	public RoomAvatar getAvatarByAvatarKey(String key) {
		for (RoomAvatar avatar : avatars.values()) {
			if (avatar.getAvatarKey().equals(key))
				return avatar;
		}
		return null;
	}
	
	public RoomAvatar getAvatarOnTile(RoomTile tile) {
		for (RoomAvatar avatar : avatars.values()) {
			if (avatar.tile == tile)
				return avatar;
		}
		return null;
	}
	
	public RoomUser getUserByUserId(int userId) {
		for (RoomUser user : getAllUsers()) {
			if (user.getInfo().id == userId)
				return user;
		}
		return null;
	}
	
	public RoomUser getUserByUsername(String username) {
		for (RoomUser user : getAllUsers()) {
			if (user.getInfo().username.equalsIgnoreCase(username))
				return user;
		}
		return null;
	}
	
	/* ACCESS */
	
	public boolean userIsBanned(int userId) {
		Long expiry = bans.get(userId);
		return (expiry != null && expiry > System.currentTimeMillis());
	}
	
	public void addUserBan(int userId, int seconds) {
		bans.put(userId, System.currentTimeMillis() + seconds * 1000L);
	}
	
	/**
	 * Rings for the session at the door: every user with rights is told its name.
	 * @return False when nobody with rights is in the room.
	 */
	public boolean ringDoorbell(Session session) {
		ServerMessage msg = new ServerMessage(91);
		msg.appendStr(session.getUser().username);
		
		boolean rung = false;
		for (RoomUser user : getAllUsers()) {
			if (user.hasRoomRights) {
				user.getSession().send(msg);
				rung = true;
			}
		}
		return rung;
	}
	
	/**
	 * @return False if the user already had rights.
	 */
	public boolean addUserRights(int userId, String username) {
		if (rights.putIfAbsent(userId, username) != null)
			return false;
		
		habbod.getInstance().getDb().execute("INSERT INTO room_rights(room_id,user_id) VALUES (?,?)", info.id, userId);
		return true;
	}
	
	/**
	 * @return True if the user had rights.
	 */
	public boolean removeUserRights(int userId) {
		if (rights.remove(userId) == null)
			return false;
		
		habbod.getInstance().getDb().execute("DELETE FROM room_rights WHERE room_id=? AND user_id=?", info.id, userId);
		return true;
	}
	
	/**
	 * @return User id and name of everyone with rights.
	 */
	public Collection<Map.Entry<Integer, String>> getUsersWithRights() {
		return rights.entrySet();
	}
	
	/* ITEMS */
	
	public Item getItem(int itemId) {
		return items.get(itemId);
	}
	
	public Collection<Item> getAllItems() {
		return items.values();
	}
	
	/**
	 * @return The items with the given definition flag.
	 */
	public List<Item> getItems(char flag) {
		List<Item> found = new ArrayList<Item>();
		for (Item item : items.values()) {
			if (item.is(flag))
				found.add(item);
		}
		return found;
	}
	
	/**
	 * @return The floor items that cover the tile.
	 */
	public List<Item> getFloorItemsOnTile(int x, int y) {
		RoomTile tile = map.getTile(x, y);
		List<Item> found = new ArrayList<Item>();
		for (Item item : getItems(EItemFlags.FLOORITEM)) {
			if (map.getAffectedTiles(item).contains(tile))
				found.add(item);
		}
		return found;
	}
	
	/**
	 * @return The floor items placed with their origin on the tile.
	 */
	public List<Item> getFloorItemsOnTileSimple(int x, int y) {
		List<Item> found = new ArrayList<Item>();
		for (Item item : getItems(EItemFlags.FLOORITEM)) {
			if (item.x == x && item.y == y)
				found.add(item);
		}
		return found;
	}
	
	/**
	 * Adds an item stored in this room, as loaded from the database.
	 */
	public void loadItem(Item item) {
		items.put(item.id, item);
		item.setRoom(this);
	}
	
	/**
	 * Places a floor item from the session's inventory. Refused when a tile is off the map, closed,
	 * taken by an avatar or by an item nothing can be stacked on, or when the item refuses.
	 */
	public boolean placeFloorItem(Item item, int x, int y, byte rotation, Session session) {
		float z = getPlacementHeight(item, x, y, rotation);
		if (z < 0 || !item.onPlace(session, this))
			return false;
		
		item.roomId = info.id;
		item.x = x;
		item.y = y;
		item.z = z;
		item.rotation = rotation;
		loadItem(item);
		item.update();
		rebuildFloorMap();
		
		ServerMessage msg = new ServerMessage(93);
		msg.appendObject(item);
		broadcast(msg);
		return true;
	}
	
	public boolean placeWallItem(Item item, String position, Session session) {
		if (!item.onPlace(session, this))
			return false;
		
		item.roomId = info.id;
		item.wallPosition = position;
		loadItem(item);
		item.update();
		
		ServerMessage msg = new ServerMessage(83);
		msg.appendObject(item);
		broadcast(msg);
		return true;
	}
	
	/**
	 * Moves and turns a floor item, under the rules of placing. A move by a user (session not
	 * null) is shown to the room; the server's own moves are shown by their callers.
	 */
	public boolean moveFloorItem(Item item, int x, int y, byte rotation, Session session) {
		float z = getPlacementHeight(item, x, y, rotation);
		if (z < 0)
			return false;
		
		item.x = x;
		item.y = y;
		item.z = z;
		item.rotation = rotation;
		item.update();
		rebuildFloorMap();
		
		if (session != null) {
			ServerMessage msg = new ServerMessage(95);
			msg.appendObject(item);
			broadcast(msg);
		}
		return true;
	}
	
	public void moveWallItem(Item item, String position, Session session) {
		item.wallPosition = position;
		item.update();
		
		ServerMessage msg = new ServerMessage(85);
		msg.appendObject(item);
		broadcast(msg);
	}
	
	/**
	 * @return The height the item would stand at, or -1 when it cannot be placed there.
	 */
	private float getPlacementHeight(Item item, int x, int y, byte rotation) {
		float z = 0;
		for (RoomTile tile : map.getAffectedTiles(x, y, item.definition.length, item.definition.width, rotation)) {
			if (tile == RoomTile.OUT_OF_RANGE || !Character.isDigit(model.getMap()[tile.x][tile.y]))
				return -1;
			if (tile.hasAvatar && getAvatarOnTile(tile) != null)
				return -1;
			
			z = Math.max(z, Character.digit(model.getMap()[tile.x][tile.y], 10));
			for (Item other : getFloorItemsOnTile(tile.x, tile.y)) {
				if (other == item)
					continue;
				if (!other.is(EItemFlags.CAN_STACK_ON_TOP))
					return -1;
				z = Math.max(z, other.z + other.definition.height);
			}
		}
		return z;
	}
	
	/**
	 * Takes an item out of the room for the session's inventory.
	 * @return The item, or null when it is not here or refuses.
	 */
	public Item pickupItem(int itemId, Session session) {
		Item item = items.get(itemId);
		if (item == null || !item.onPickup(session))
			return null;
		
		removeItem(item);
		return item;
	}
	
	public void pickupAndDeleteItem(int itemId) {
		Item item = items.get(itemId);
		if (item != null) {
			item.delete();
			removeItem(item);
			item.onDelete();
		}
	}
	
	private void removeItem(Item item) {
		items.remove(item.id);
		item.setRoom(null);
		item.roomId = 0;
		
		ServerMessage msg = new ServerMessage(item.is(EItemFlags.WALLITEM) ? 84 : 94);
		msg.appendStr(item.id);
		broadcast(msg);
		
		if (item.is(EItemFlags.FLOORITEM))
			rebuildFloorMap();
	}
	
	/**
	 * Builds the tiles again from the model and the floor items, lowest first.
	 */
	public synchronized void rebuildFloorMap() {
		map.reset();
		
		List<Item> floorItems = getItems(EItemFlags.FLOORITEM);
		floorItems.sort(Comparator.comparingDouble(item -> item.z));
		for (Item item : floorItems)
			map.applyFloorItem(item);
	}
	
	/* WIRED */
	
	/**
	 * Registers a trigger on the item it watches.
	 */
	public void addTrigger(int itemId, WiredTrigger trigger) {
		triggers.computeIfAbsent(itemId, id -> new CopyOnWriteArrayList<WiredTrigger>()).add(trigger);
	}
	
	public void removeTrigger(int itemId, WiredTrigger trigger) {
		List<WiredTrigger> list = triggers.get(itemId);
		if (list != null)
			list.remove(trigger);
	}
	
	public void removeTriggers(int itemId) {
		triggers.remove(itemId);
	}
	
	/**
	 * Executes the triggers of the given kind that watch the item.
	 */
	public void executeTriggers(int itemId, RoomUser user, Class<? extends WiredTrigger> type) {
		List<WiredTrigger> list = triggers.get(itemId);
		if (list != null) {
			for (WiredTrigger trigger : list) {
				if (type.isInstance(trigger))
					trigger.execute(user);
			}
		}
	}
	
	/* PULSE */
	
	public void pulse() {
		onPulseBegin.fire(this);
		
		for (RoomAvatar avatar : getAllAvatars()) {
			avatar.pulse();
			if (!avatar.invalidated())
				walk(avatar);
		}
		
		for (Item item : items.values()) {
			if (item.requiresPulse())
				item.pulse();
		}
		
		List<RoomAvatar> changed = new ArrayList<RoomAvatar>();
		for (RoomAvatar avatar : avatars.values()) {
			if (avatar.requiresUpdate) {
				avatar.requiresUpdate = false;
				changed.add(avatar);
			}
		}
		if (!changed.isEmpty()) {
			ServerMessage msg = new ServerMessage(34);
			msg.appendInt(changed.size());
			for (RoomAvatar avatar : changed)
				avatar.appendStatusString(msg);
			broadcast(msg);
		}
		
		if (++pulses % PULSES_BETWEEN_ITEM_SAVES == 0)
			saveItems();
		
		emptyPulses = (getAllUsers().isEmpty() ? emptyPulses + 1 : 0);
	}
	
	/**
	 * Moves the avatar one tile towards its goal. The step shown last pulse ("mv") is finished
	 * first; a user whose walk ends on the door leaves the room.
	 */
	private void walk(RoomAvatar avatar) {
		RoomTile next = avatar.next;
		if (next != null) {
			avatar.next = null;
			avatar.removeStatus("mv");
			avatar.updatePosition(next, false);
			avatar.overrideNextTile = false;
			
			if (avatar.path.isEmpty() && !avatar.executePathfinder) {
				avatar.clearMovement();
				if (avatar instanceof RoomUser && next == map.getDoor()) {
					((RoomUser) avatar).getSession().kickFromRoom();
					return;
				}
			}
		}
		
		if (!avatar.hasGoal())
			return;
		
		RoomTile goal = (avatar.goal.redirect != null ? avatar.goal.redirect : avatar.goal);
		if (avatar.executePathfinder) {
			avatar.executePathfinder = false;
			avatar.path = Pathfinder.findPath(map, avatar.tile, goal, avatar.pathfindingAllowedOn,
					info.allowWalkthrough, avatar.overrideNextTile);
		}
		
		if (avatar.path.isEmpty()) {
			// No way there, or already there: a user asking for the door while on it leaves too.
			boolean leaves = (avatar instanceof RoomUser && avatar.goal == map.getDoor() && avatar.tile == avatar.goal);
			avatar.clearMovement();
			if (leaves)
				((RoomUser) avatar).getSession().kickFromRoom();
			return;
		}
		
		PathfinderNode node = avatar.path.remove(0);
		RoomTile tile = map.getTile(node.x, node.y);
		boolean isGoal = (tile == goal);
		if (!(isGoal && avatar.overrideNextTile)
				&& !Pathfinder.passable(tile, avatar.pathfindingAllowedOn, isGoal, info.allowWalkthrough)) {
			// Something moved into the way: look for another way, a few times.
			if (++avatar.movementTries > 3)
				avatar.clearMovement();
			else
				avatar.executePathfinder = true;
			return;
		}
		
		avatar.removeNonMoveStatuses();
		avatar.headRotation = avatar.bodyRotation = RotationCalculator.calculateDirection(avatar.tile.x, avatar.tile.y, tile.x, tile.y);
		avatar.addStatus("mv", tile.x + "," + tile.y + "," + tile.height);
		avatar.next = tile;
	}
	
	private void saveItems() {
		for (Item item : items.values()) {
			if (item.requiresDbUpdate())
				item.update();
		}
	}
	
	/**
	 * @return True once the room has been empty for a while.
	 */
	public boolean requiresUnload() {
		return (emptyPulses >= EMPTY_PULSES_BEFORE_UNLOAD);
	}
	
	/**
	 * Sends everyone out and saves the items; the instance takes no one in afterwards.
	 */
	public void unload() {
		unloading = true;
		onUnload.fire(this);
		
		for (RoomUser user : getAllUsers())
			user.getSession().kickFromRoom();
		
		saveItems();
		for (Item item : items.values())
			item.setRoom(null);
	}
	
	public void setWorkerIndex(int workerIndex) {
		this.workerIndex = workerIndex;
	}
	
	public int getWorkerIndex() {
		return workerIndex;
	}
}
