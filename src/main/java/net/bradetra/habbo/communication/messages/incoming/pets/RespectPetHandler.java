/*
 * Spends one of the caller's pet respect points on a pet in the room, which gains one respect and
 * 10 experience, and broadcasts message 606 to the whole room. A caller with no points left, or an
 * unknown pet id, is ignored before anything changes.
 */
package net.bradetra.habbo.communication.messages.incoming.pets;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import jalnevia.RoomPet;
import net.bradetra.habbo.sessions.Session;

public class RespectPetHandler
  implements RequestHandler
{
  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    if (session.getUser().petRespectPoints <= 0) {
      return;
    }
    int petId = request.readInt();
    RoomPet pet = (RoomPet)session.getRoomInstance().getAvatarByAvatarKey("p" + petId);
    if (pet == null) {
      return;
    }
    session.getUser().petRespectPoints -= 1;
    pet.getInfo().respect += 1;
    pet.getInfo().addExperience(10);
    response.init(606);
    response.appendInt(pet.getInfo().respect);
    response.appendInt(pet.getInfo().ownerId);
    response.appendInt(pet.getInfo().id);
    response.appendStr(pet.getInfo().name);

    // The trailing fields are three flag-and-value pairs; the 10 matches the experience granted
    // above.
    response.appendBool(false);
    response.appendInt(10);

    response.appendBool(false);
    response.appendInt(-2);

    response.appendBool(true);
    response.appendStr("281");
    session.getRoomInstance().broadcast(response);
  }
}
