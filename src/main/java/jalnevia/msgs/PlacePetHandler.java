/*
 * Places a pet from the caller's inventory onto a room tile, then turns it toward the caller.
 * Every check runs before the pet leaves the inventory, so a rejected request changes nothing and
 * sends no reply.
 */
package jalnevia.msgs;

import jalnevia.Pet;
import jalnevia.PetInventory;
import jalnevia.RoomPet;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class PlacePetHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int id = request.readInt();
        int x = request.readInt();
        int y = request.readInt();

        RoomInstance room = session.getRoomInstance();
        // Placement is refused only when the caller lacks room-owner rights and the room also
        // disallows pets; either one lets it continue.
        if (!session.getRoomUser().hasRoomOwner && !room.getInfo().allowPets) {
            return;
        }
        
        RoomTile tile = room.getMap().getTile(x, y);
        // A null tile, a closed tile or, just below, a water tile ends the request.
        if (tile == null || !tile.isOpen()) {
            return;
        }
        
        if (tile.is(RoomTile.WATER)) {
            return;
        }
        
        PetInventory inv = (PetInventory) session.get("pets");
        if (inv == null) {
            return;
        }
        
        // A null result ends the request before anything is spawned.
        Pet pet = inv.removePet(id);
        if (pet == null) {
            return;
        }
        
        RoomPet avatar = new RoomPet(pet);
        room.spawnAvatar(avatar, tile);
        avatar.syncAndSaveLocationInfo();
        
        RoomUser user = session.getRoomUser();
        avatar.lookTo(user.getTile(), false);
    }
}
