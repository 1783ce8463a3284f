/*
 * Moves a pet the caller owns from the room back into their pet inventory; any failed lookup or
 * check ends the request with no reply.
 */
package jalnevia.msgs;

import jalnevia.PetInventory;
import jalnevia.RoomPet;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class PickUpPetHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int id = request.readInt();

        RoomPet pet = (RoomPet) session.getRoomInstance().getAvatarByAvatarKey("p" + id);
        if (pet == null) {
            return;
        }
        
        // Only the owner, matched by user id against the pet's ownerId, may pick it up.
        if (session.getUser().id != pet.getInfo().ownerId) {
            return;
        }

        PetInventory inv = (PetInventory) session.get("pets");
        if (inv == null) {
            return;
        }
        
        // The inventory is checked before the avatar is removed, so a missing inventory leaves the
        // pet in the room.
        session.getRoomInstance().removeAvatar(pet);
        pet.syncAndSaveLocationInfo();
        inv.addPet(pet.getInfo());
    }
}
