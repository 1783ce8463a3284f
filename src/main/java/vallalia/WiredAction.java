package vallalia;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomUser;

import org.json.JSONObject;

/**
 * Represents an action for the WIRED system.
 * 
 */
public abstract class WiredAction extends WiredItem {
	
	/**
	 * Holds the triggering user only between execute(user, delay) and onTimeout. It is cleared on
	 * room removal so the action holds no user afterwards.
	 */
	private RoomUser user;
	private int delay;
	
	protected abstract boolean requiresUser();
	public abstract void execute(RoomUser user);
	
	@Override
	public void onRoomRemove(RoomInstance room) {
		super.onRoomRemove(room);
		user = null;
	}
	
	@Override
	protected void onWrap(JSONObject data) throws Exception {
		super.onWrap(data);
		// Only store a delay if one is set
		if (delay > 0) data.put("del", delay);
	}
	
	@Override
	protected void onUnwrap(JSONObject data) throws Exception {
		super.onUnwrap(data);
		// A missing "del" key reads as 0, which means no delay, matching onWrap omitting it.
		delay = data.optInt("del");
	}
	
	/**
	 * Supplies the action with a user triggering this action, and optionally sets an intentional delay to execute the
	 * action.
	 * 
	 * @param user	The user supplied for the actions' execute method.
	 * @param delay The amount of time to wait before executing the action.
	 */
	protected void execute(RoomUser user, int delay) {
		// The user must be stored before the timer starts, because onTimeout reads it.
		this.user = user;
		setTimeout(delay);
	}
	
	public int getDelay() {
		return delay;
	}
	
	public void setDelay(int delay) {
		this.delay = delay;
	}
	
	@Override
	protected void onTimeout() {
		// The user may have left during the delay. An action that needs a user is skipped if the
		// user is gone or invalidated, while other actions run regardless.
		if (!requiresUser() || (user != null && !user.invalidated())) {
			flash();
			execute(user);
		}
		// Drop the reference to the user
		user = null;
	}
	
	/**
	 * Lists triggers on this tile stack that supply no user. The list is always empty when this
	 * action does not need a user.
	 */
	public List<WiredItem> getIncompatibleTriggers() {
		List<WiredItem> incompatible = new ArrayList<WiredItem>(0);
		if (requiresUser()) {
			for (Item item : getStackedItems()) {
				if (item instanceof WiredTrigger) {
					WiredTrigger trigger = (WiredTrigger) item;
					if (!trigger.suppliesUser()) {
						incompatible.add(trigger);
					}
				}
			}
		}
		return incompatible;
	}

	/**
	 * Field order must match what the client reads. Unlike the condition dialog, this one adds the
	 * delay and the displayIds of incompatible triggers, then ends with an empty string.
	 */
	public ServerMessage serializeDialog() {
		List<Item> selectedItems = getSelectedItems();
		List<WiredItem> incompatibleTriggers = getIncompatibleTriggers();
		
		ServerMessage message = new ServerMessage(651);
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
		message.appendInt(delay);
		message.appendInt(incompatibleTriggers.size());
		for (WiredItem trigger : incompatibleTriggers) {
			message.appendInt(trigger.definition.displayId);
		}
		message.appendStr("");
		return message;
	}

}
