/*
 * Moves and/or rotates each selected floor item according to two parameter modes. For each item, a
 * target tile and rotation are worked out from its current values and passed to the room's
 * moveFloorItem. When the item ends up on a different tile, the old and new coordinates are
 * broadcast.
 */
package vallalia.actions;

import vallalia.WiredAction;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public class WiredMoveRotateItemsAction extends WiredAction {
    public static final int MOVE = 0;
    public static final int ROTATE = 1;

    /**
     * The four even rotation values; rotate mode 3 picks one of them at random.
     */
    public static final Byte[] ROTATIONS = {0, 2, 4, 6};

    @Override
    protected int getInterface() {
        return 4;
    }

    @Override
    protected int getAmountOfParams() {
        return 2;
    }

    @Override
    public boolean requiresUser() {
        return false;
    }

    @Override
    public void execute(RoomUser user) {
        int move = this.getParam(MOVE);
        int rotate = this.getParam(ROTATE);

        for (Item item : this.getSelectedItems()) {
            int x = item.x;
            int y = item.y;

            // Move mode 1 shifts along one randomly chosen axis, 2 only along x and 3 only along
            // y, while 4 to 7 step one tile in a fixed direction (y-1, x+1, y+1, x-1); 0 or any
            // other value leaves the position as it is.
            if (move == 1) {
                if (GameUtil.getRandomInt(0, 1) == 0) {
                    x += GameUtil.getRandomDelta(-1, 1);
                } else {
                    y += GameUtil.getRandomDelta(-1, 1);
                }
            } else if (move == 2) {
                x += GameUtil.getRandomDelta(-1, 1);
            } else if (move == 3) {
                y += GameUtil.getRandomDelta(-1, 1);
            } else if (move == 4) {
                y -= 1;
            } else if (move == 5) {
                x += 1;
            } else if (move == 6) {
                y += 1;
            } else if (move == 7) {
                x -= 1;
            }

            byte rotation = item.rotation;

            if (rotate == 1) {
                rotation += 2;
            } else if (rotate == 2) {
                rotation -= 2;
            } else if (rotate == 3) {
                rotation = GameUtil.getRandomElement(ROTATIONS);
            }

            // Wraps rotation back into 0..6: rotating 6 forward gives 8, reset to 0, and rotating
            // 0 backward gives -2, reset to 6.
            if (rotation > 6) {
                rotation = 0;
            } else if (rotation < 0) {
                rotation = 6;
            }

            // Captured before moveFloorItem, which updates the item's fields, so the message can
            // still report where the item came from.
            int oldX = item.x;
            int oldY = item.y;
            float oldZ = item.z;

            // Only a successful move to a different tile is broadcast, so a rotation-only change
            // sends no message here.
            if (this.getRoom().moveFloorItem(item, x, y, rotation, null) && (item.x != oldX || item.y != oldY)) {
                ServerMessage msg = new ServerMessage(230);
                msg.appendInt(oldX); // old x
                msg.appendInt(oldY); // old y
                msg.appendInt(item.x); // new x
                msg.appendInt(item.y); // new y
                msg.appendInt(1); // amount of affected items
                msg.appendInt(item.id); // item id
                msg.appendStr(oldZ); // old z (as a string... yes.)
                msg.appendStr(item.z); // new z (as a string... yes.)
                msg.appendInt(-1);
                this.getRoom().broadcast(msg);
            }
        }
    }
}
