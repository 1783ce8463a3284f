package jalnevia.msgs;

import jalnevia.Pet;
import jalnevia.RoomPet;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetPetInfoHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int id = request.readInt();

        // Pets not in the sender's current room get no reply.
        RoomPet pet = (RoomPet) session.getRoomInstance().getAvatarByAvatarKey("p" + id);
        if (pet == null) {
            return;
        }
        
        Pet petInfo = pet.getInfo();

        // Fields must stay in this order because the client reads them positionally. The maxima
        // for level, energy and nutrition are the fixed Pet constants, not taken from the pet.
        response.init(601);
        response.appendInt(petInfo.id);
        response.appendStr(petInfo.name);
        response.appendInt(petInfo.level); // lvl
        response.appendInt(Pet.MAX_LEVEL); // max lvl
        response.appendInt(petInfo.experience); // exp
        response.appendInt(petInfo.getExperienceGoal()); // exp goal
        response.appendInt(petInfo.energy); // energy
        response.appendInt(Pet.MAX_ENERGY); // max energy
        response.appendInt(petInfo.nutrition); // nutrition
        response.appendInt(Pet.MAX_NUTRITION); // max nutrition
        // Color is sent lowercased whatever case is stored.
        response.appendStr(petInfo.color.toLowerCase()); // figuredata color
        response.appendInt(petInfo.respect);
        response.appendInt(petInfo.ownerId);
        response.appendInt(petInfo.getAgeInDays());
        response.appendStr(petInfo.ownerName);
        
        session.send(response);
    }
}
