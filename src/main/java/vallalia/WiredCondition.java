/*
 * Base for wired conditions. WiredTrigger.execute stops running its stack at the first condition
 * whose evaluate returns false.
 */
package vallalia;

import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;

/**
 * Represents a condition for the WIRED system.
 * 
 */
public abstract class WiredCondition extends WiredItem {
	
	public abstract boolean evaluate(RoomUser user);
	
	/**
	 * Same leading layout as the trigger and action dialogs under id 652, but ending after the
	 * interface value with no delay or incompatible-item list.
	 */
	public ServerMessage serializeDialog() {
		List<Item> selectedItems = getSelectedItems();
		
		ServerMessage message = new ServerMessage(652);
		message.appendBool(false);
		message.appendInt(WiredItem.SELECT_LIMIT);
		message.appendInt(selectedItems.size());
		for (Item item : selectedItems) {
			message.appendInt(item.id);
		}
		message.appendInt(definition.displayId);
		message.appendInt(id);
		message.appendStr(getText());
		message.appendInt(getParams().length);
		for (int param : getParams()) {
			message.appendInt(param);
		}
		message.appendInt(getSelectionType());
		message.appendInt(getInterface());
		return message;
	}

}
