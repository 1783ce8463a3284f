/*
 * Sends message 601 describing one pet in the caller's room, looked up by the avatar key "p" plus
 * the requested id; an unknown id gets no reply.
 */
package net.bradetra.habbo.communication.messages.incoming.pets;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import jalnevia.Pet;
import jalnevia.RoomPet;
import net.bradetra.habbo.sessions.Session;

public class GetPetInfoHandler
  implements RequestHandler
{
  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    int petId = request.readInt();
    RoomPet avatar = (RoomPet)session.getRoomInstance().getAvatarByAvatarKey("p" + petId);
    if (avatar == null) {
      return;
    }
    Pet pet = avatar.getInfo();
    response.init(601);
    response.appendInt(pet.id);
    response.appendStr(pet.name);
    // Each current value is followed by its fixed Pet maximum: level against 20, energy against 100,
    // nutrition against 150.
    response.appendInt(pet.level);
    response.appendInt(Pet.MAX_LEVEL);
    // Experience is paired with the goal that Pet.getExperienceGoal computes for this pet.
    response.appendInt(pet.experience);
    response.appendInt(pet.getExperienceGoal());
    response.appendInt(pet.energy);
    response.appendInt(Pet.MAX_ENERGY);
    response.appendInt(pet.nutrition);
    response.appendInt(Pet.MAX_NUTRITION);
    // Color is sent lower-cased, followed by respect, the owner id, the age in days from
    // getAgeInDays and the owner name.
    response.appendStr(pet.color.toLowerCase());
    response.appendInt(pet.respect);
    response.appendInt(pet.ownerId);
    response.appendInt(pet.getAgeInDays());
    response.appendStr(pet.ownerName);
    session.send(response);
  }
}
