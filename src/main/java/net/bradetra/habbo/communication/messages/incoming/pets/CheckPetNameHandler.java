/*
 * Checks a proposed pet name with PetUtil and replies with message 36 holding a result code: 0
 * when the name passes and 2 when validatePetName rejects it.
 */
package net.bradetra.habbo.communication.messages.incoming.pets;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import jalnevia.PetUtil;
import net.bradetra.habbo.sessions.Session;

public class CheckPetNameHandler
  implements RequestHandler
{
  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    String name = request.readStr();
    int errorCode = 0;
    if (!PetUtil.validatePetName(name)) {
      errorCode = 2;
    }
    response.init(36);
    response.appendInt(errorCode);
    session.send(response);
  }
}
