/*
 * Singleton index of active room events, keyed by room id and grouped by category. addEvent and
 * removeEvent keep three places in step: the events map, the ALL_EVENTS list plus the event's own
 * category list, and the "event" attribute on the owner's session and on the loaded room instance,
 * which RoomEvent.canCreateRoomEvent reads. Category lists are CopyOnWriteArrayLists, so readers
 * can iterate while events change.
 */
package net.bradetra.habbo.game.rooms.navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;

public final class RoomEventManager {

	public static final int ALL_EVENTS = -1;
	private static final int CATEGORY_AMOUNT = 12;
	
	private final Map<Integer,RoomEvent> events;
	private final Map<Integer,List<RoomEvent>> categories;
	
	private RoomEventManager()
	{
		this.events = new ConcurrentHashMap<Integer,RoomEvent>();
		this.categories = new HashMap<Integer,List<RoomEvent>>(CATEGORY_AMOUNT);
	
		// Creates lists for keys -1 through 11, thirteen in all, where -1 holds every event.
		for (int categoryId = ALL_EVENTS; categoryId < CATEGORY_AMOUNT; categoryId++)
		{
			this.categories.put(categoryId, new CopyOnWriteArrayList<RoomEvent>());
		}
	}
	
	public void addEvent(RoomEvent event)
	{
		this.events.put(event.room.id, event);
		this.categories.get(ALL_EVENTS).add(event);
		// event.categoryId must be one of those keys; any other value makes get return null and
		// the add throws NullPointerException.
		this.categories.get(event.categoryId).add(event);
		
		Session session = SessionManager.getInstance().getSession(event.room.ownerId);
		if (session != null)
			session.set("event", event);
		
		RoomInstance room = RoomManager.getInstance().getRoomInstance(event.room.id, false);
		if (room != null)
			room.set("event", event);
	}
	
	public void removeEvent(RoomEvent event)
	{
		this.events.remove(event.room.id);
		this.categories.get(ALL_EVENTS).remove(event);
		this.categories.get(event.categoryId).remove(event);
		
		Session session = SessionManager.getInstance().getSession(event.room.ownerId);
		if (session != null)
			session.unset("event");
		
		RoomInstance room = RoomManager.getInstance().getRoomInstance(event.room.id, false);
		if (room != null)
			room.unset("event");
	}
	
	public void updateEventCategory(RoomEvent event, int newCategoryId)
	{
		// Removes using the old categoryId before overwriting it; the ALL_EVENTS list keeps the
		// event unchanged.
		this.categories.get(event.categoryId).remove(event);
		event.categoryId = newCategoryId;
		this.categories.get(event.categoryId).add(event);
	}
	
	public List<RoomEvent> getEventsForCategory(int categoryId)
	{
		List<RoomEvent> events = this.categories.get(categoryId);
		// An unknown category gets a fresh empty list that is not stored, so adding to it changes
		// nothing here.
		if (events == null)
			events = new ArrayList<RoomEvent>(0);
		
		return events;
	}
	
	public List<RoomEvent> getAllEvents()
	{
		return getEventsForCategory(ALL_EVENTS);
	}
	
	public RoomEvent getEventForRoom(int roomId)
	{
		return this.events.get(roomId);
	}
	
	public int getCategoryAmount()
	{
		// Subtracts the ALL_EVENTS entry, so 13 keys give 12.
		return this.categories.size() - 1;
	}
	
	private static final RoomEventManager instance = new RoomEventManager();
	
	public static final RoomEventManager getInstance()
	{
		return instance;
	}
}
