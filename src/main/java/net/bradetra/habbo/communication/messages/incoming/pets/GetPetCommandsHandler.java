/*
 * Replies with message 605 listing commands for a pet in the caller's room, found by the avatar
 * key "p" plus its id.
 */
package net.bradetra.habbo.communication.messages.incoming.pets;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import jalnevia.Pet;
import jalnevia.RoomPet;
import net.bradetra.habbo.sessions.Session;

public class GetPetCommandsHandler
  implements RequestHandler
{
  /**
   * Size of the full command list; each id from 0 to 63 is written once.
   */
  public static final int COMMANDS = 64;

  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    int petId = request.readInt();
    RoomPet avatar = (RoomPet)session.getRoomInstance().getAvatarByAvatarKey("p" + petId);
    if (avatar == null) {
      return;
    }
    Pet pet = avatar.getInfo();
    response.init(605);
    response.appendInt(pet.id);

    response.appendInt(COMMANDS);
    int cmd;
    for (cmd = 0; cmd < COMMANDS; ++cmd) {
      response.appendInt(cmd);
    }

    // The full list is followed by ids 0 up to level minus one, with no count before them, so a
    // level-3 pet adds 0, 1 and 2.
    for (cmd = 0; cmd < pet.level; ++cmd) {
      response.appendInt(cmd);
    }

    session.send(response);
  }
}
