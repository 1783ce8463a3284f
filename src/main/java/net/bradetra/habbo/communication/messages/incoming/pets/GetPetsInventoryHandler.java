/*
 * Sends message 600 listing the pets in the PetInventory stored on the session under "pets": the
 * count first, then each Pet written by appendObject.
 */
package net.bradetra.habbo.communication.messages.incoming.pets;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import jalnevia.Pet;
import jalnevia.PetInventory;
import net.bradetra.habbo.sessions.Session;

public class GetPetsInventoryHandler
  implements RequestHandler
{
  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    // The session must hold a PetInventory under "pets". getPets is read once for the count and
    // again for the entries, so both reads must see the same list.
    PetInventory inventory = ((PetInventory) session.get("pets"));
    response.init(600);
    response.appendInt(inventory.getPets().size());

    for (Pet pet : inventory.getPets())
    {
      response.appendObject(pet);
    }
    session.send(response);
  }
}
