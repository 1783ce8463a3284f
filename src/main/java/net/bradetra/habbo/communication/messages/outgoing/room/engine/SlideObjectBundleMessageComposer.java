/*
 * Builds message 230 for something moved from one tile to another, with one overload for an item
 * and one for an avatar. Both overloads start with the source tile's x and y. After that, the item
 * form writes the destination, 1, the item id, both heights and the roller id. The avatar form
 * writes the destination, 0, the roller id, 2, the avatar id and both heights.
 */
package net.bradetra.habbo.communication.messages.outgoing.room.engine;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomTile;

public class SlideObjectBundleMessageComposer {

    /** Server message: 230 **/
    public static final ServerMessage compose(Item item, RoomTile from, float fromZ, int rollerId) {

        ServerMessage msg = new ServerMessage(230);
        // The item's current x, y and z are sent as the destination, so the item must already hold
        // its new position when this is called.
        msg.appendInt(from.x);
        msg.appendInt(from.y);
        msg.appendInt(item.x);
        msg.appendInt(item.y);
        msg.appendInt(1);
        msg.appendInt(item.id);
        // Heights go out through appendStr, not appendInt.
        msg.appendStr(fromZ);
        msg.appendStr(item.z);
        msg.appendInt(rollerId);
        return msg;
    }

    public static final ServerMessage compose(RoomAvatar avatar, RoomTile from, float fromZ, int rollerId) {

        ServerMessage msg = new ServerMessage(230);
        msg.appendInt(from.x);
        msg.appendInt(from.y);
        // The destination and end height come from the avatar's current tile, so the avatar must
        // already stand on the target tile.
        msg.appendInt(avatar.tile.x);
        msg.appendInt(avatar.tile.y);
        msg.appendInt(0);
        msg.appendInt(rollerId);
        msg.appendInt(2);
        msg.appendInt(avatar.avatarId);
        msg.appendStr(fromZ);
        msg.appendStr(avatar.tile.height);
        return msg;
    }
}
