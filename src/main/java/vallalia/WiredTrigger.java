package vallalia;

import java.util.ArrayList;
import java.util.List;

import vallalia.addons.WiredRandomActionAddon;
import vallalia.addons.WiredUnusedActionAddon;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

/**
 * Represents a trigger for the WIRED system.
 * 
 */
public abstract class WiredTrigger extends WiredItem {
	
	private long lastTime;
	
	/**
	 * Actions of the stack already run under the unused add-on, forgotten once all have run.
	 */
	private final List<WiredAction> usedActions = new ArrayList<WiredAction>(2);
	
	/**
	 * Tells actions on the stack whether execute can receive a non-null user.
	 */
	protected abstract boolean suppliesUser();
	
	/**
	 * Executes this trigger to continue triggering the action stack this trigger is on falling into place.
	 * Note that this does NOT necessarily mean that all WIRED actions will actually occur.
	 * 
	 * For example, if the stack initially consisted of several actions and a condition, that condition will get evaluated
	 * first to make sure that all other WIRED actions are to run.
	 * 
	 * @param user	The user that triggered this action. Can be null. If specified, this user is also passed to the
	 * 				WIRED action. This user will also be evaluated against every WIRED condition in the stack, if
	 * 				there are any.
	 */
	public final void execute(RoomUser user) {
		// Throttle
		if (System.currentTimeMillis() - lastTime < 470) {
			// Calls within 470 ms of the last accepted one are dropped without updating lastTime.
			// Calls at 0, 300 and 500 ms run at 0 and 500 only.
			return;
		}
		lastTime = System.currentTimeMillis();
		
		flash();
		
		List<Item> items = getStackedItems();
		boolean hasRandomActionAddon = false;
		boolean hasUnusedActionAddon = false;
		for (Item item : items) {
			if (item instanceof WiredCondition) {
				WiredCondition condition = (WiredCondition) item;
				// Check if we can not break out of the action execution loop
				if (condition.evaluate(user)) {
					condition.flash();
					continue;
				}
				// Any failing condition stops the whole stack. Conditions earlier in the list may
				// already have flashed.
				return;
			}
			else if (item instanceof WiredRandomActionAddon) {
				hasRandomActionAddon = true;
			}
			else if (item instanceof WiredUnusedActionAddon) {
				hasUnusedActionAddon = true;
			}
		}
		
		// Execute action(s)
		if (hasRandomActionAddon || hasUnusedActionAddon) {
			List<WiredAction> actions = new ArrayList<WiredAction>(2);
			for (Item item : items) {
				if (item instanceof WiredAction) {
					actions.add((WiredAction) item);
				}
			}
			// With the unused addon, only actions not run before are picked from, and once all
			// have run the round starts over.
			if (hasUnusedActionAddon) {
				usedActions.retainAll(actions);
				if (usedActions.size() == actions.size()) usedActions.clear();
				actions.removeAll(usedActions);
			}
			// With a random or unused addon, only one action from the stack runs. A null pick is
			// ignored by executeAction.
			WiredAction action = GameUtil.getRandomElement(actions);
			if (hasUnusedActionAddon) usedActions.add(action);
			executeAction(action, user);
		}
		else {
			for (Item item : items) {
				if (item instanceof WiredAction) {
					executeAction((WiredAction) item, user);
				}
			}
		}
	}
	
	private void executeAction(WiredAction action, RoomUser user) {
		// An action that needs a user is skipped when this trigger passes none, or one that has
		// left the room.
		if (action != null && ((user != null && !user.invalidated()) || !action.requiresUser())) {
			action.flash();
			if (action.getDelay() == 0) {
				// A zero delay runs the action within this call. Otherwise it runs later from the
				// action's timeout.
				action.execute(user);
			}
			else {
				action.execute(user, action.getDelay());
			}
		}
	}
	
	/**
	 * Mirror of WiredAction.getIncompatibleTriggers. The list is always empty when this trigger
	 * supplies a user.
	 */
	public List<WiredItem> getIncompatibleActions() {
		List<WiredItem> incompatible = new ArrayList<WiredItem>(0);
		if (!suppliesUser()) {
			for (Item item : getStackedItems()) {
				if (item instanceof WiredAction) {
					WiredAction action = (WiredAction) item;
					if (action.requiresUser()) {
						incompatible.add(action);
					}
				}
			}
		}
		return incompatible;
	}

	public ServerMessage serializeDialog() {
		List<Item> selectedItems = getSelectedItems();
		List<WiredItem> incompatibleActions = getIncompatibleActions();
		
		ServerMessage message = new ServerMessage(650);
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
		// The incompatible action ids follow the interface, then the message ends with an empty
		// string.
		message.appendInt(incompatibleActions.size());
		for (WiredItem action : incompatibleActions) {
			message.appendInt(action.definition.displayId);
		}
		message.appendStr("");
		return message;
	}

}
