/*
 * Applies a wallpaper, floor or landscape item from the user's inventory to the current room. Only
 * room users with owner rights get past the first check, and the item must be a DecorationItem.
 * The item is removed from the inventory and deleted, and its state is copied into the room info
 * field chosen by the definition's data string. The decoration is then saved, and message 46 with
 * the sprite and state is broadcast to the room.
 */
package net.bradetra.habbo.communication.messages.incoming.inventory.items;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.impl.DecorationItem;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.sessions.Session;

public class ApplyRoomDecorationHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if (session.getRoomUser() == null || !session.getRoomUser().hasRoomOwner) {
            return;
        }

        // Get item

        Item item = session.getItemInventory().getItem(request.readInt());

        if (item == null || !(item instanceof DecorationItem)) {
            return;
        }

        // Remove item from inventory

        session.getItemInventory().removeItem(item.id);
        item.delete();

        // Update room info properties

        RoomInstance room = session.getRoomInstance();

        // The data string picks the field. For example, an item with data "floor" and state "x"
        // sets the room's floor to "x".
        if (item.definition.data.equals("wallpaper")) {
            room.getInfo().wallpaper = item.state;
        } else if (item.definition.data.equals("floor")) {
            room.getInfo().floor = item.state;
        } else if (item.definition.data.equals("landscape")) {
            room.getInfo().landscape = item.state;
        }

        // Save

        room.getInfo().saveDecoration();

        // Broadcast room update

        response.init(46);
        response.appendStr(item.definition.sprite);
        response.appendStr(item.state); // we set this to the item state

        room.broadcast(response);
    }
}
