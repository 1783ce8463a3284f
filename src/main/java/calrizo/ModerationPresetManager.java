/*
 * Caches the enabled moderation presets from the database, split into a user list and a room list
 * that LoginHook sends to moderators. Both lists start empty, so moderators receive no presets
 * until reload runs.
 */
package calrizo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.DatabaseResult;

public class ModerationPresetManager {
	
	private List<String> userMessages, roomMessages;
	
	public ModerationPresetManager() {
		this.userMessages = Collections.emptyList();
		this.roomMessages = Collections.emptyList();
	}
	
	/**
	 * Fresh lists are built and assigned only after every row is read, so the published lists are
	 * never filled in place. Rows whose type is neither "user" nor "room" are skipped.
	 */
	public void reload() {
		List<String> tmpUserMessages = new ArrayList<String>();
		List<String> tmpRoomMessages = new ArrayList<String>();
		
		DatabaseResult result = habbod.getInstance().getDb().query("SELECT type,text FROM moderation_presets WHERE enabled=1");
		while (result.row()) {
			String type = result.getString("type");
			String text = result.getString("text");
			
			if (type.equals("user"))
				tmpUserMessages.add(text);
			else if (type.equals("room"))
				tmpRoomMessages.add(text);
		}
		result.release();
		
		// swap out
		this.userMessages = Collections.unmodifiableList(tmpUserMessages);
		this.roomMessages = Collections.unmodifiableList(tmpRoomMessages);
		
		Logger.getInstance().info("ModerationPresetManager", String.format("Loaded %d user presets and %d room presets.", tmpUserMessages.size(), tmpRoomMessages.size()));
	}
	
	public List<String> getUserMessages() {
		return this.userMessages;
	}
	
	public List<String> getRoomMessages() {
		return this.roomMessages;
	}
	
}
