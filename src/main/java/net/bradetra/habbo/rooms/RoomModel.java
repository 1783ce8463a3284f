package net.bradetra.habbo.rooms;

import net.bradetra.habbo.storage.DatabaseResult;

/**
 * A room layout from room_models. The heightmap has one text row per y, a digit being an open
 * tile of that height and any other character a closed tile.
 */
public final class RoomModel {
	
	public String name;
	public boolean clubOnly;
	public int doorX, doorY;
	public float doorZ;
	public byte doorRotation;
	
	private String[] rows;
	private char[][] map;
	
	public int getMaxX() {
		return map.length;
	}
	
	public int getMaxY() {
		return rows.length;
	}
	
	/**
	 * @return The layout indexed [x][y].
	 */
	public char[][] getMap() {
		return map;
	}
	
	public String getHeightMapString() {
		return String.join("\r", rows) + "\r";
	}
	
	/**
	 * @return The same rows: the door tile is an open tile of the heightmap.
	 */
	public String getFloorMapString() {
		return getHeightMapString();
	}
	
	public static RoomModel parse(DatabaseResult row) {
		RoomModel model = new RoomModel();
		
		model.name = row.getString("name");
		model.clubOnly = row.getBoolean("club_only");
		model.doorX = row.getInt("door_x");
		model.doorY = row.getInt("door_y");
		model.doorZ = row.getFloat("door_z");
		model.doorRotation = row.getByte("door_rotation");
		model.rows = row.getString("heightmap").split("[\r\n|]+");
		
		int width = 0;
		for (String line : model.rows)
			width = Math.max(width, line.length());
		model.map = new char[width][model.rows.length];
		for (int y = 0; y < model.rows.length; y++) {
			for (int x = 0; x < width; x++)
				model.map[x][y] = (x < model.rows[y].length() ? model.rows[y].charAt(x) : 'x');
		}
		
		return model;
	}
}
