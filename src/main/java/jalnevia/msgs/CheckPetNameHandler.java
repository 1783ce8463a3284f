/*
 * Answers a pet-name check by reading one string and replying with a single int code: 0 when
 * PetUtil accepts the name, 2 when it rejects it.
 */
package jalnevia.msgs;

import jalnevia.PetUtil;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class CheckPetNameHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        String name = request.readStr();

        int errorCode = 0;

        if (!PetUtil.validatePetName(name)) {
            // Every rejection sends the same code, whatever PetUtil found wrong.
            errorCode = 2;
        }

        response.init(36);
        response.appendInt(errorCode);
        
        session.send(response);
    }
}
