/*
 * Shared base for wired items, keeping selection type, selected item ids, text and params as JSON
 * in the item's data string. onRoomAdd parses that data through onUnwrap, saveSettings writes it
 * back through onWrap, and subclasses extend both hooks with their own keys. The fields stay null
 * until onRoomAdd runs and are nulled again by onRoomRemove.
 */
package vallalia;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomUser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Represents a generic Wired item (trigger, action, etc).
 * 
 */
public abstract class WiredItem extends Item {
	
	/**
	 * selectItem ignores ids past this count. It is also sent to the client in the dialogs.
	 */
	public static final int SELECT_LIMIT = 5;
	
	/**
	 * Resetting this to false on room add makes the first flash set temp state "1".
	 */
	private boolean flashToggle;
	private int selectionType;
	private List<Integer> selectedIds;
	private String text;
	private int[] params;
	
	@Override
	public final void onRoomAdd(RoomInstance room) {
		flashToggle = false;
		parseData();
	}
	
	/**
	 * clearSelectedItems must run before selectedIds is nulled, because it reads the list and
	 * unregisters triggers from the room.
	 */
	@Override
	public void onRoomRemove(RoomInstance room) {
		data = "{}";
		selectionType = 0;
		clearSelectedItems();
		selectedIds = null;
		text = null;
		params = null;
	}
	
	private void parseData() {
		// A new list is needed before onUnwrap, since selectItem appends to it.
		selectedIds = new ArrayList<Integer>(0);
		if (data == null || data.isEmpty()) data = "{}";
		try {
			JSONObject json = new JSONObject(data);
			onUnwrap(json);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveSettings() {
		try {
			JSONObject json = new JSONObject();
			onWrap(json);
			data = json.toString();
		}
		catch (Exception e) {
			// Keep the previous data if serializing fails
		}
		// Runs even when serializing failed.
		requireDbUpdate();
	}
	
	/**
	 * Empty or zero values are left out, so an item with all defaults saves as "{}". Both text and
	 * params must be non-null here.
	 */
	protected void onWrap(JSONObject data) throws Exception {
		if (selectionType != 0) {
			data.put("sel", selectionType);
		}
		if (selectedIds.size() > 0) {
			data.put("ids", selectedIds);
		}
		if (text.length() > 0) {
			data.put("txt", text);
		}
		if (params.length > 0) {
			data.put("prm", params);
		}
	}
	
	/**
	 * optInt yields 0 and optString yields "" for missing keys. Ids pass through selectItem, so
	 * the limit applies and triggers register with the room.
	 */
	protected void onUnwrap(JSONObject data) throws Exception {
		selectionType = data.optInt("sel");
		JSONArray array = data.optJSONArray("ids");
		if (array != null) {
			for (int x = 0; x < array.length(); ++x) {
				selectItem(array.getInt(x));
			}
		}
		text = data.optString("txt");
		// setParam drops stored values beyond this size. With two params, a stored [3,7,9] becomes
		// [3,7].
		params = new int[getAmountOfParams()];
		array = data.optJSONArray("prm");
		if (array != null) {
			for (int x = 0; x < array.length(); ++x) {
				setParam(x, array.getInt(x));
			}
		}
	}
	
	protected abstract int getInterface();
	
	protected abstract int getAmountOfParams();
	
	public final int[] getParams() {
		return params;
	}
	
	public final int getParam(int index) {
		// An index out of range reads as 0.
		return index >= 0 && index < params.length ? params[index] : 0;
	}

	public final void setParam(int index, int value) {
		if (index >= 0 && index < params.length) {
			params[index] = value;
		}
	}
	
	public final String getText() {
		return text;
	}
	
	public final void setText(String text) {
		this.text = text;
	}
	
	public final int getSelectionType() {
		return selectionType;
	}
	
	public final void setSelectionType(int selectionType) {
		this.selectionType = selectionType;
	}
	
	/**
	 * Triggers unregister only ids whose item still exists, since the loop goes through
	 * getSelectedItems.
	 */
	public final void clearSelectedItems() {
		if (this instanceof WiredTrigger) {
			for (Item item : getSelectedItems()) {
				getRoom().removeTrigger(item.id, (WiredTrigger) this);
			}
		}
 		this.selectedIds.clear();
	}
	
	public final void selectItem(int id) {
		if (selectedIds.size() < SELECT_LIMIT) {
			selectedIds.add(id);
 			if (this instanceof WiredTrigger) {
 				getRoom().addTrigger(id, (WiredTrigger) this);
 			}
 		}
	}
	
	/**
	 * Ids with no matching room item are skipped, so the list can be shorter than selectedIds.
	 */
	public final List<Item> getSelectedItems() {
		List<Item> items = new ArrayList<Item>(1);
		for (int id : selectedIds) {
			Item item = getRoom().getItem(id);
			if (item != null) {
				items.add(item);
			}
		}
		return items;
	}
	
	/**
	 * Items on this tile form the stack that WiredTrigger and WiredAction scan.
	 */
	public final List<Item> getStackedItems() {
		return getRoom().getFloorItemsOnTileSimple(x, y);
	}

	@Override
	public final boolean onToggle(RoomUser user, int instruction) {
		// Only users with room-owner rights get the dialog, and the method always returns false.
		if (user != null && user.hasRoomOwner) {
			user.getSession().send(serializeDialog());
		}
		return false;
	}
	
	public final void flash() {
		setTempState(flashToggle ? "0" : "1");
		flashToggle = !flashToggle;
	}

	protected abstract ServerMessage serializeDialog();

}
