/*
 * Sends the caller their whole pet inventory, read from the session under "pets": the pet count,
 * then each pet written by the message's appendObject.
 */
package jalnevia.msgs;

import jalnevia.Pet;
import jalnevia.PetInventory;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetPetsInventoryHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        PetInventory inv = (PetInventory) session.get("pets");

        response.init(600);
        // The count comes from the same list that is then iterated, so it matches the entries
        // written.
        response.appendInt(inv.getPets().size());
        for (Pet pet : inv.getPets()) {
            response.appendObject(pet);
        }

        session.send(response);
    }
}
