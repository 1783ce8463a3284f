/*
 * Toggles every item selected by this action, needing no triggering user; each toggle call passes
 * null and 0 rather than the user.
 */
package vallalia.actions;

import vallalia.WiredAction;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredToggleItemsAction extends WiredAction {
    @Override
    protected int getInterface() {
        return 8;
    }

    @Override
    protected int getAmountOfParams() {
        return 0;
    }

    @Override
    public boolean requiresUser() {
        return false;
    }

    @Override
    public void execute(RoomUser user) {
        for (Item item : this.getSelectedItems()) {
            item.toggle(null, 0);
        }
    }
}
