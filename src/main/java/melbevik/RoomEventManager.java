/*
 * Keeps every active room event in memory through a single shared instance. events indexes them by
 * room id, and categories holds one list per category plus a combined list under ALL_EVENTS.
 * addEvent and removeEvent keep both structures, the owner's session and any loaded room instance
 * in step, and broadcast the change to the room.
 */
package melbevik;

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

    /**
     * Keyed by room id, so this map holds at most one event per room.
     */
    private final Map<Integer, RoomEvent> events = new ConcurrentHashMap<Integer, RoomEvent>();
    private final Map<Integer, List<RoomEvent>> categories = new HashMap<Integer, List<RoomEvent>>(CATEGORY_AMOUNT);

    private RoomEventManager() {
        // The list under ALL_EVENTS holds the events of every category
        for(int i = ALL_EVENTS; i < CATEGORY_AMOUNT; i++) {
            categories.put(i, new CopyOnWriteArrayList<RoomEvent>());
        }
    }

    public void addEvent(RoomEvent event) {
        events.put(event.room.id, event);
        categories.get(ALL_EVENTS).add(event);
        categories.get(event.categoryId).add(event);

        // The owner may be offline and the room may not be loaded, so each is updated only if
        // found; RoomInstanceLoadHook attaches the event when the room loads later.
        Session session = SessionManager.getInstance().getSessionByUserId(event.room.ownerId);

        if(session != null) {
            session.set("event", event);
        }

        RoomInstance room = RoomManager.getInstance().getRoomInstance(event.room.id, false);

        if(room != null) {
            room.set("event", event);

            room.broadcast(RoomEvent.createMsg(event));
        }
    }

    public void removeEvent(RoomEvent event) {
        events.remove(event.room.id);
        categories.get(ALL_EVENTS).remove(event);
        categories.get(event.categoryId).remove(event);

        Session session = SessionManager.getInstance().getSessionByUserId(event.room.ownerId);

        if(session != null) {
            session.unset("event");
        }

        RoomInstance room = RoomManager.getInstance().getRoomInstance(event.room.id, false);

        if(room != null) {
            room.unset("event");

            room.broadcast(RoomEvent.createMsg(null));
        }
    }

    /**
     * The event stays in the ALL_EVENTS list, so only the two category lists change; newCategoryId
     * must be one of the keys made in the constructor.
     */
    public void updateEventCategory(RoomEvent event, int newCategoryId) {
        categories.get(event.categoryId).remove(event);

        event.categoryId = newCategoryId;

        categories.get(event.categoryId).add(event);
    }

    /**
     * Returns the live shared list, not a copy; an unknown category yields a new empty list.
     */
    public List<RoomEvent> getEventsForCategory(int categoryId) {
        List<RoomEvent> events = categories.get(categoryId);

        if(events == null) {
            events = new ArrayList<RoomEvent>(0);
        }

        return events;
    }

    public List<RoomEvent> getAllEvents() {
        return getEventsForCategory(ALL_EVENTS);
    }

    public RoomEvent getEventForRoom(int roomId) {
        return events.get(roomId);
    }

    public int getCategoryAmount() {
        // The ALL_EVENTS list is not a real category
        return categories.size() - 1;
    }

    private static final RoomEventManager instance = new RoomEventManager();

    public static final RoomEventManager getInstance() {
        return instance;
    }
}
