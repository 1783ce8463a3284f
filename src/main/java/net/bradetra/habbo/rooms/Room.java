/*
 * Holds one row of the rooms table as public fields, filled by parse from a query row. The row is
 * written back in three parts: settings, rating and decoration each have their own UPDATE.
 * serialize writes the navigator form into an outgoing message.
 */
package net.bradetra.habbo.rooms;

import net.bradetra.habbo.habbod;
import net.bradetra.habbo.communication.messages.outgoing.SerializableObject;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.storage.DatabaseResult;

/**
 * One rooms row. A room without an owner (ownerId 0) is a public room.
 */
public final class Room implements SerializableObject {
	
	public int id;
	public int ownerId;
	public String ownerName;
	public String name;
	public String description;
	/**
	 * 0 open, 1 doorbell, 2 password.
	 */
	public int state;
	public String password;
	/**
	 * Current user count, which the loaded room keeps in step with the users_now column.
	 */
	public int usersNow;
	public int usersMax;
	public String modelName;
	public int categoryId;
	public int rating;
	/**
	 * Zero, one or two entries, as parse builds them from tag1 and tag2.
	 */
	public String[] tags;
	public String icon;
	public String files;
	public String wallpaper;
	public String floor;
	public String landscape;
	public boolean allowPets;
	public boolean allowPetsEat;
	public boolean allowWalkthrough;
	public boolean hideWalls;
	
	/**
	 * Decided only by ownerId, so isGuestRoom is true for any non-zero owner id.
	 */
	public boolean isPublicRoom() {
		return (ownerId == 0);
	}
	
	public boolean isGuestRoom() {
		return !isPublicRoom();
	}
	
	/**
	 * Writes the columns a room owner can edit. Tags beyond the second are dropped and a missing
	 * tag is stored as an empty string, so a one-tag room writes tag2 as empty.
	 */
	public void saveSettings() {
		habbod.getInstance().getDb().execute("UPDATE rooms SET name=?,description=?,state=?,password=?,users_max=?,category_id=?,"
				+ "tag1=?,tag2=?,icon=?,allow_pets=?,allow_pets_eat=?,allow_walkthrough=?,hide_walls=? WHERE id=?",
				name, description, state, password, usersMax, categoryId, (tags.length > 0 ? tags[0] : ""),
				(tags.length > 1 ? tags[1] : ""), icon, allowPets, allowPetsEat, allowWalkthrough, hideWalls, id);
	}
	
	public void saveRating() {
		habbod.getInstance().getDb().execute("UPDATE rooms SET rating=? WHERE id=?", rating, id);
	}
	
	public void saveDecoration() {
		habbod.getInstance().getDb().execute("UPDATE rooms SET wallpaper=?,floor=?,landscape=? WHERE id=?", wallpaper, floor, landscape, id);
	}
	
	/**
	 * Writes the room as the navigator lists show it.
	 */
	@Override
	public void serialize(ServerMessage msg) {
		// Values go in a fixed order that the reader of the message depends on, so adding or
		// reordering appends shifts every later field.
		msg.appendInt(id);
		msg.appendBool(false);
		msg.appendStr(name);
		msg.appendStr(ownerName);
		msg.appendInt(state);
		msg.appendInt(usersNow);
		msg.appendInt(usersMax);
		msg.appendStr(description);
		msg.appendBool(true);
		msg.appendBool(true);
		msg.appendInt(rating);
		msg.appendInt(categoryId);
		msg.appendStr("");
		msg.appendStrList(tags);
		msg.append(icon);
		msg.appendBool(true);
		msg.appendBool(true);
	}
	
	/**
	 * Reads the current row: the rooms columns plus the owner's name as "owner", which may be NULL.
	 */
	public static Room parse(DatabaseResult row) {
		// The row must already point at a record, so callers call row() first.
		Room room = new Room();
		
		room.id = row.getInt("id");
		room.ownerId = row.getInt("owner_id");
		room.ownerName = row.getString("owner");
		room.name = row.getString("name");
		room.description = row.getString("description");
		room.state = row.getInt("state");
		room.password = row.getString("password");
		room.usersNow = row.getInt("users_now");
		room.usersMax = row.getInt("users_max");
		room.modelName = row.getString("model");
		room.categoryId = row.getInt("category_id");
		room.rating = row.getInt("rating");
		String tag1 = row.getString("tag1"), tag2 = row.getString("tag2");
		// Example: tag1 "a" and tag2 "" give {"a"}; both empty give an empty array; tag2 "b" gives
		// {tag1, "b"} even when tag1 is empty.
		room.tags = (tag2.isEmpty() ? (tag1.isEmpty() ? new String[0] : new String[] { tag1 }) : new String[] { tag1, tag2 });
		room.icon = row.getString("icon");
		room.files = row.getString("files");
		room.wallpaper = row.getString("wallpaper");
		room.floor = row.getString("floor");
		room.landscape = row.getString("landscape");
		room.allowPets = row.getBoolean("allow_pets");
		room.allowPetsEat = row.getBoolean("allow_pets_eat");
		room.allowWalkthrough = row.getBoolean("allow_walkthrough");
		room.hideWalls = row.getBoolean("hide_walls");
		
		return room;
	}
}
