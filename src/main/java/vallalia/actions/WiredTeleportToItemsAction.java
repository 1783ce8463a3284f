package vallalia.actions;

import java.util.List;

import vallalia.WiredAction;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public class WiredTeleportToItemsAction extends WiredAction {
    @Override
    protected int getInterface() {
        return 0;
    }

    @Override
    protected int getAmountOfParams() {
        return 0;
    }

    @Override
    public boolean requiresUser() {
        return true;
    }

    @Override
    public void execute(RoomUser user) {
        // One selected item is chosen at random; with none selected the user is not moved.
        Item target = this.getRandomSelectedItem();

        if (target != null) {
            // Pending movement, and the step begun before the jump, are cleared before the
            // position jump, so no earlier walk continues from the new tile.
            user.clearMovement();
            user.next = null;
            user.removeStatus("mv");
            user.updatePosition(target.getTile(), false);
        }
    }

    private Item getRandomSelectedItem() {
        List<Item> selected = this.getSelectedItems();

        if (selected.isEmpty()) {
            return null;
        } else if (selected.size() == 1) {
            return selected.get(0);
        } else {
            return GameUtil.getRandomElement(selected);
        }
    }
}
