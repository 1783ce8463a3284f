/*
 * Replies with a pet's command list: every command ID from 0 to COMMANDS-1, then the IDs counted
 * as learned, one per level of the pet.
 */
package jalnevia.msgs;

import jalnevia.Pet;
import jalnevia.RoomPet;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetPetCommandsHandler implements RequestHandler {
    
    public static final int COMMANDS = 64;

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        final int petId = request.readInt();

        // Room pets are keyed by "p" followed by their id; if the key names no pet, nothing is
        // sent.
        RoomPet pet = (RoomPet) session.getRoomInstance().getAvatarByAvatarKey("p" + petId);
        if (pet == null) {
            return;
        }
        
        Pet petInfo = pet.getInfo();

        response.init(605);
        response.appendInt(petInfo.id);
        response.appendInt(COMMANDS);
        // All command IDs
        for (int i = 0; i < COMMANDS; i++) {
            response.appendInt(i);
        }
        // Learned command IDs
        for (int i = 0; i < petInfo.level; i++) {
            response.appendInt(i);
        }
        
        session.send(response);
    }
}
