/*
 * Loads room models once into an immutable map, and reads room rows on each call through a shared
 * query that joins the owner's name. getRoomInstance builds a RoomInstance on first request, fills
 * it with the room's items and hands it to the room worker with the lowest load.
 * unloadRoomInstance reverses this and resets the stored user count. createInstance must run
 * before getInstance returns anything but null, and shutdown stops the workers before unloading
 * every room.
 */
package net.bradetra.habbo.rooms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.bradetra.habbo.habbod;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.ItemManager;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomWorker;
import net.bradetra.habbo.storage.DatabaseResult;

/**
 * Singleton. Holds the room models and the loaded rooms, which are loaded on demand and pulsed
 * by the least busy of its room workers.
 */
public final class RoomManager {
	
	/**
	 * LEFT JOIN keeps rooms whose owner has no users row, such as public rooms with owner_id 0,
	 * with owner NULL; the trailing space lets a WHERE clause be appended.
	 */
	private static final String ROOM_QUERY = "SELECT r.*,u.username AS owner FROM rooms r LEFT JOIN users u ON u.id=r.owner_id ";
	
	private final RoomWorker[] workers;
	private final Map<Integer, RoomInstance> instances = new ConcurrentHashMap<Integer, RoomInstance>();
	private Map<String, RoomModel> models = Collections.emptyMap();
	
	private RoomManager(int numWorkers) {
		// Makes at least one worker, so workers[0] exists for the selection in getRoomInstance; a
		// numWorkers of 0 or below still gives one.
		workers = new RoomWorker[Math.max(1, numWorkers)];
		for (int i = 0; i < workers.length; i++) {
			workers[i] = new RoomWorker(i, this);
			workers[i].start();
		}
	}
	
	public void reloadModels() {
		Map<String, RoomModel> tmpModels = new HashMap<String, RoomModel>();
		DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM room_models");
		while (result.row()) {
			RoomModel model = RoomModel.parse(result);
			tmpModels.put(model.name, model);
		}
		result.release();
		
		// The map is built aside and swapped in as a whole rather than filled in place.
		models = Collections.unmodifiableMap(tmpModels);
		Logger.getInstance().info("RoomMgr", String.format("Reloaded %d room models.", models.size()));
	}
	
	public RoomModel getModel(String name) {
		return models.get(name);
	}
	
	public Collection<RoomModel> getAllRoomModels() {
		return models.values();
	}
	
	/**
	 * @return The stored room, or null if there is none with that id.
	 */
	public Room getRoomInfo(int roomId) {
		DatabaseResult result = habbod.getInstance().getDb().query(ROOM_QUERY + "WHERE r.id=?", roomId);
		Room room = (result.row() ? Room.parse(result) : null);
		result.release();
		return room;
	}
	
	public List<Room> getRoomsForUser(int userId) {
		List<Room> rooms = new ArrayList<Room>();
		DatabaseResult result = habbod.getInstance().getDb().query(ROOM_QUERY + "WHERE r.owner_id=?", userId);
		while (result.row())
			rooms.add(Room.parse(result));
		result.release();
		return rooms;
	}
	
	/**
	 * @param load True to load the room when it is not loaded yet.
	 * @return The loaded room, or null when it is not loaded (or does not exist).
	 */
	public synchronized RoomInstance getRoomInstance(int roomId, boolean load) {
		RoomInstance instance = instances.get(roomId);
		if (instance != null || !load)
			return instance;
		
		Room info = getRoomInfo(roomId);
		// A missing room and a room whose model name is unknown both give null.
		RoomModel model = (info != null ? getModel(info.modelName) : null);
		if (model == null)
			return null;
		
		// The count starts at zero because addSession increments it for each user who enters.
		info.usersNow = 0;
		instance = new RoomInstance(info, model);
		for (Item item : ItemManager.getInstance().getItemsForRoom(roomId))
			instance.loadItem(item);
		// Runs after every item is loaded, since the floor map is built from the floor items.
		instance.rebuildFloorMap();
		RoomInstance.onLoad.fire(instance);
		
		// Picks the worker with the smallest load and keeps the earlier one on ties: loads 2, 1, 1
		// select index 1.
		RoomWorker worker = workers[0];
		for (RoomWorker other : workers) {
			if (other.load() < worker.load())
				worker = other;
		}
		worker.assign(instance);
		instances.put(roomId, instance);
		
		Logger.getInstance().debug("RoomMgr", String.format("Loaded room instance #%d.", roomId));
		return instance;
	}
	
	public Collection<RoomInstance> getAllRoomInstances() {
		return instances.values();
	}
	
	public synchronized void unloadRoomInstance(int roomId) {
		RoomInstance instance = instances.remove(roomId);
		if (instance == null)
			return;
		
		instance.unload();
		// Uses the worker index stored on the instance to free its slot.
		workers[instance.getWorkerIndex()].unassign(roomId);
		habbod.getInstance().getDb().execute("UPDATE rooms SET users_now=0 WHERE id=?", roomId);
		
		Logger.getInstance().debug("RoomMgr", String.format("Unloaded room instance #%d.", roomId));
	}
	
	/**
	 * @return The new room's id, or -1 when it could not be stored.
	 */
	public int createGuestRoom(int ownerId, String name, String modelName) {
		int roomId = habbod.getInstance().getDb().executeReturnKey(
				"INSERT INTO rooms(owner_id,name,model) VALUES (?,?,?)", ownerId, name, modelName);
		return (roomId > 0 ? roomId : -1);
	}
	
	/**
	 * Sends everyone out of the room and deletes it; its items go back to their owners.
	 */
	public void deleteGuestRoom(int roomId) {
		// Unloading first sends the users out and saves the items before their room_id is cleared
		// and the rows are deleted.
		unloadRoomInstance(roomId);
		habbod.getInstance().getDb().execute("UPDATE items SET room_id=0 WHERE room_id=?", roomId);
		habbod.getInstance().getDb().execute("DELETE FROM room_rights WHERE room_id=?", roomId);
		habbod.getInstance().getDb().execute("DELETE FROM rooms WHERE id=?", roomId);
	}
	
	public void shutdown() {
		for (RoomWorker worker : workers)
			worker.stop();
		// The ids are copied because unloadRoomInstance removes entries from the map being walked.
		for (Integer roomId : new ArrayList<Integer>(instances.keySet()))
			unloadRoomInstance(roomId);
	}
	
	private static RoomManager instance;
	
	public static RoomManager getInstance() {
		return instance;
	}
	
	public static void createInstance(int numWorkers) {
		instance = new RoomManager(numWorkers);
	}
}
