/*
 * Caches navigator data from the database. reload loads the enabled categories and frontpage
 * items, and refresh loads the per-category room lists plus the busiest and top-rated room lists.
 * createInstance must run before getInstance, and every getInstance call runs checkAge, which
 * refreshes on the caller's thread once maxAgeTime has passed. Each load builds new collections
 * and then assigns them to the fields, so readers holding an old reference keep a complete list.
 * Search results are queried on demand and not cached.
 */
package net.bradetra.habbo.rooms;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.storage.SQLHelper;

public final class RoomNavigator {

	/**
	 * Starts at 0, and maxAgeTime is an int far below the current epoch milliseconds, so the first
	 * checkAge always refreshes.
	 */
	private long lastRefreshTime;
	private final int maxAgeTime;
	private Map<Integer,RoomCategory> categories;
	private List<NavigatorFrontpageItem> frontpage;
	private volatile List<Room> busiestGuestRooms, topRatedGuestRooms;
	
	private RoomNavigator(int maxAgeSeconds) {
		// Stored in milliseconds, so 300 seconds becomes 300000; inputs above 2147483 seconds
		// overflow int.
		this.maxAgeTime = maxAgeSeconds * 1000;
		this.categories = Collections.emptyMap();
		this.frontpage = Collections.emptyList();
		this.busiestGuestRooms = new ArrayList<Room>();
		this.topRatedGuestRooms = new ArrayList<Room>();
	}
	
	public void reload()
	{
		Map<Integer,RoomCategory> tmpCategories = new HashMap<Integer,RoomCategory>();
		List<NavigatorFrontpageItem> tmpFrontpage = new ArrayList<NavigatorFrontpageItem>();
		DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM navigator_categories");
		
		while (result.row())
		{
			if (result.getBoolean("enabled"))
			{
				RoomCategory category = new RoomCategory();
				category.id = result.getInt("id");
				category.name = result.getString("name");
				category.requiredRight = result.getString("required_right");
				
				// A null or empty right becomes "default", which RoomCategory.isAccessibleTo then
				// looks up in the user's rights.
				if (category.requiredRight == null || category.requiredRight.isEmpty())
					category.requiredRight = "default";
				
				tmpCategories.put(category.id, category);
			}
		}
		
		// Categories are read first because frontpage items of non-room type resolve against
		// tmpCategories. The same result object runs this second query and is released once after
		// both.
		result.query("SELECT * FROM navigator_frontpage ORDER BY ordernum ASC");
		while (result.row())
		{
			if (result.getBoolean("enabled"))
			{
				NavigatorFrontpageItem fpi = new NavigatorFrontpageItem();
				fpi.id = result.getInt("id");
				fpi.parentId = result.getInt("parent_id");
				fpi.name = result.getString("name");
				fpi.description = result.getString("description");
				fpi.showDetails = result.getString("image_type").equals("details");
				fpi.imageLabel = result.getString("image_label");
				fpi.imageExternal = result.getString("image_external");
				
				String innerType = result.getString("type");
				int innerId = result.getInt("inner_id");
				
				// Any type other than "room" is treated as a category id.
				if (innerType.equals("room"))
				{
					fpi.room = RoomManager.getInstance().getRoomInfo(innerId);
				}
				else
				{
					fpi.category = tmpCategories.get(innerId);
				}
				
				// An item whose room or category was not found is logged and dropped, so every
				// stored item has exactly one non-null target.
				if (fpi.room == null && fpi.category == null)
				{
					Logger.getInstance().warning("RoomNavigator", String.format("Frontpage item #%d (\"%s\") refers to the missing %s #%d. Item ignored.", fpi.id, fpi.name, innerType, innerId));
					continue;
				}
				
				tmpFrontpage.add(fpi);
			}
		}
		
		result.release();
		// Swapped in only after both tables are read; category room lists stay empty until the
		// next refresh fills them.
		this.categories = Collections.unmodifiableMap(tmpCategories);
		this.frontpage = Collections.unmodifiableList(tmpFrontpage);
		Logger.getInstance().info("RoomNavigator", String.format("Reloaded %d guestroom categories and %d frontpage items.", categories.size(), frontpage.size()));
	}
	
	public void checkAge()
	{
		// With maxAgeTime 60000 and the last refresh 61000 ms ago, 61000 > 60000, so refresh runs.
		if (System.currentTimeMillis() - this.lastRefreshTime > this.maxAgeTime)
			this.refresh();
	}
	
	/**
	 * Fills new lists and then swaps them in, so readers keep whole lists while a refresh runs.
	 */
	public void refresh()
	{
		for (RoomCategory category : this.categories.values())
		{
			List<Room> rooms = new ArrayList<Room>();
			
			// Fetches up to 50 rooms per category, fullest first and then by rating; the new list
			// replaces category.rooms in one assignment.
			DatabaseResult result = habbod.getInstance().getDb().query("SELECT r.*,u.username AS owner " +
																	   "FROM rooms r " +
																	   "JOIN users u ON u.id=r.owner_id " +
																	   "WHERE category_id=" + category.id + " " +
																	   "ORDER BY users_now DESC,rating DESC " +
																	   "LIMIT 50");
			
			while (result.row())
				rooms.add(Room.parse(result));
			
			result.release();
			category.rooms = rooms;
		}
		
		// The frontpage list is unmodifiable, so removals go through a copy
		List<NavigatorFrontpageItem> tmpFrontpage = new ArrayList<NavigatorFrontpageItem>(this.frontpage);
		Iterator<NavigatorFrontpageItem> iterator = tmpFrontpage.iterator();
		while (iterator.hasNext())
		{
			NavigatorFrontpageItem fpi = iterator.next();
			// Only room items are revalidated: a room still known gets its fresh info and a
			// vanished one is dropped, while category items are kept as they are.
			if (fpi.room != null)
			{
				Room newInfo = RoomManager.getInstance().getRoomInfo(fpi.room.id);
				if (newInfo != null)
					fpi.room = newInfo;
				else
					iterator.remove();
			}
		}
		this.frontpage = Collections.unmodifiableList(tmpFrontpage);
		
		List<Room> busiest = new ArrayList<Room>();
		// Rooms with at least one user, fullest first, at most 50.
		DatabaseResult result = habbod.getInstance().getDb().query("SELECT r.*,u.username AS owner " +
																   "FROM rooms r " + 
																   "JOIN users u ON u.id=r.owner_id " +
																   "WHERE r.users_now > 0 " +
				   												   "ORDER BY users_now DESC " +
				   												   "LIMIT 50");
		
		while (result.row())
			busiest.add(Room.parse(result));
		
		result.release();
		this.busiestGuestRooms = busiest;
		
		List<Room> topRated = new ArrayList<Room>();
		// Only rooms with owner_id above 0, highest rating first, at most 50.
		result = habbod.getInstance().getDb().query("SELECT r.*,u.username AS owner " +
													"FROM rooms r " +
													"JOIN users u ON u.id=r.owner_id " +
													"WHERE r.owner_id > 0 " +
													"ORDER BY rating DESC " +
													"LIMIT 50");
		
		while  (result.row())
			topRated.add(Room.parse(result));
		
		result.release();
		this.topRatedGuestRooms = topRated;
		// Set only after all lists are rebuilt, so the age is measured from the end of the
		// refresh.
		this.lastRefreshTime = System.currentTimeMillis();
		Logger.getInstance().debug("RoomNavigator", "Refreshed successfully.");
	}
	
	public RoomCategory getCategory(int categoryId)
	{
		return this.categories.get(categoryId);
	}
	
	public Collection<RoomCategory> getCategories()
	{
		return this.categories.values();
	}
	
	public List<NavigatorFrontpageItem> getFrontpageItems()
	{
		return this.frontpage;
	}
	
	public List<Room> getBusiestGuestRooms()
	{
		return this.busiestGuestRooms;
	}
	
	public List<Room> getTopRatedGuestRooms()
	{
		return this.topRatedGuestRooms;
	}
	
	/**
	 * Escapes criteria with SQLHelper.escape before placing it in the SQL. Tag mode matches tag1
	 * or tag2 exactly. Otherwise a room also matches on its owner's exact username or on a name
	 * starting with the text, so "cafe" matches names beginning with "cafe". Both modes return at
	 * most 30 rooms, fullest first, in a new list.
	 */
	public List<Room> getGuestRoomSearchResult(String criteria, boolean byTagsOnly)
	{
		ArrayList<Room> rooms = new ArrayList<Room>();
		criteria = SQLHelper.escape(criteria);
		DatabaseResult result;
		
		if (byTagsOnly)
		{
			result = habbod.getInstance().getDb().query("SELECT r.*,u.username AS owner " +
														"FROM rooms r " +
														"JOIN users u ON u.id = r.owner_id " +
														"WHERE tag1='" + criteria + "' OR tag2='" + criteria + "' " +
														"ORDER BY r.users_now DESC " + 
														"LIMIT 30;");
		}
		else
		{
			result = habbod.getInstance().getDb().query("SELECT r.*,u.username AS owner " +
														"FROM rooms r " +
														"JOIN users u ON u.id = r.owner_id " +
														"WHERE u.username='" + criteria + "' OR r.name LIKE '" + criteria + "%' OR tag1='" + criteria + "' OR tag2='" + criteria + "' " +
														"ORDER BY r.users_now DESC " +
														"LIMIT 30;");
		}
				
		while (result.row())
			rooms.add(Room.parse(result));
				
		result.release();
		return rooms;
	}
	
	private static RoomNavigator instance;
	
	/**
	 * May refresh before returning, so callers can pay for the database queries; throws
	 * NullPointerException if createInstance has not run.
	 */
	public static final RoomNavigator getInstance()
	{
		instance.checkAge();
		return instance;
	}
	
	public static void createInstance(int maxAgeSeconds)
	{
		instance = new RoomNavigator(maxAgeSeconds);
	}
}
