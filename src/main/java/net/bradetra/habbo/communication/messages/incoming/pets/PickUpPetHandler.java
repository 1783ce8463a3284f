/*
 * Moves the caller's own pet out of the current room and back into the session's PetInventory.
 */
package net.bradetra.habbo.communication.messages.incoming.pets;

import jalnevia.PetInventory;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import jalnevia.RoomPet;
import net.bradetra.habbo.sessions.Session;

public class PickUpPetHandler
  implements RequestHandler
{
  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    int petId = request.readInt();
    RoomPet pet = (RoomPet)session.getRoomInstance().getAvatarByAvatarKey("p" + petId);
    if (pet == null) {
      return;
    }
    if (session.getUser().id != pet.getInfo().ownerId) {
      return;
    }
    // The avatar leaves the room and its location info is synced and saved before the Pet is added
    // back to the inventory under "pets".
    session.getRoomInstance().removeAvatar(pet);
    pet.syncAndSaveLocationInfo();
    ((PetInventory) session.get("pets")).addPet(pet.getInfo());
  }
}
