/*
 * Places a pet from the session's PetInventory on a tile of the caller's current room, then turns
 * the pet to face the caller.
 */
package net.bradetra.habbo.communication.messages.incoming.pets;

import jalnevia.PetInventory;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import jalnevia.Pet;
import jalnevia.RoomPet;
import net.bradetra.habbo.rooms.instances.RoomInstance;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.Session;

public class PlacePetHandler
  implements RequestHandler
{
  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    int petId = request.readInt();
    int tileX = request.readInt();
    int tileY = request.readInt();
    RoomInstance room = session.getRoomInstance();
    // Placement goes ahead if the caller has room-owner status or the room allows pets.
    if ((!session.getRoomUser().hasRoomOwner) && (!room.getInfo().allowPets)) {
      return;
    }
    RoomTile tile = room.getMap().getTile(tileX, tileY);
    // The tile must exist, be open and not be water. These checks run before the pet is taken out
    // of the inventory, so a refused tile leaves the pet there.
    if ((tile == null) || (!tile.isOpen()) || (tile.is(RoomTile.WATER))) {
      return;
    }
    Pet pet = ((PetInventory) session.get("pets")).removePet(petId);
    if (pet == null) {
      return;
    }
    RoomPet avatar = new RoomPet(pet);
    room.spawnAvatar(avatar, tile);
    avatar.syncAndSaveLocationInfo();
    RoomUser me = session.getRoomUser();
    avatar.lookTo(me.getTile(), false);
  }
}
