/*
 * Spends one of the caller's pet respect points on a pet in the room: the pet gains one respect
 * and 10 experience, and the result is broadcast to the room.
 */
package jalnevia.msgs;

import jalnevia.RoomPet;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class RespectPetHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        // Checked before the request is read. A user with no points is ignored entirely.
        if (session.getUser().petRespectPoints <= 0) {
            return;
        }

        int id = request.readInt();
        
        RoomPet pet = (RoomPet) session.getRoomInstance().getAvatarByAvatarKey("p" + id);
        if (pet == null) {
            return;
        }
        
        // The point is spent only after the pet is found, so an unknown id costs nothing.
        session.getUser().petRespectPoints--;
        pet.getInfo().respect++;
        int expReward = 10;
        pet.getInfo().addExperience(expReward);

        // The reply carries the new respect total, the pet's owner, id and name, and the
        // experience reward.
        response.init(606);
        response.appendInt(pet.getInfo().respect);
        response.appendInt(pet.getInfo().ownerId);
        response.appendInt(pet.getInfo().id);
        response.appendStr(pet.getInfo().name);
        response.appendBool(false);
        response.appendInt(expReward);
        response.appendBool(false);
        response.appendInt(-2);
        response.appendBool(true);
        response.appendStr("281");
        session.getRoomInstance().broadcast(response);
    }
}
