package net.bradetra.habbo.communication.messages.incoming.pets;

import net.bradetra.habbo.communication.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.ServerMessage;
import net.bradetra.habbo.game.items.pets.Pet;
import net.bradetra.habbo.game.items.pets.RoomPet;
import net.bradetra.habbo.game.rooms.instances.RoomInstance;
import net.bradetra.habbo.game.rooms.instances.RoomTile;
import net.bradetra.habbo.game.rooms.instances.RoomUser;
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
    // Pets may be placed only when the room allows them or the user has owner rights there.
    if ((!session.getRoomUser().hasRoomOwner) && (!room.getInfo().allowPets)) {
      return;
    }
    RoomTile tile = room.getMap().getTile(tileX, tileY);
    // The tile must exist and be open; tiles flagged 8 are refused too.
    if ((tile == null) || (!tile.isOpen()) || (tile.is((byte)8))) {
      return;
    }
    // The pet is taken from the inventory only after every room check passes, so a refused
    // placement leaves it there.
    Pet pet = session.getPetInventory().removePet(petId);
    if (pet == null) {
      return;
    }
    RoomPet avatar = new RoomPet(pet);
    room.spawnAvatar(avatar, tile);
    avatar.syncAndSaveLocationInfo();
    RoomUser me = session.getRoomUser();
    // The new pet turns to face the placing user.
    avatar.lookTo(me.getTile(), false);
  }
}
