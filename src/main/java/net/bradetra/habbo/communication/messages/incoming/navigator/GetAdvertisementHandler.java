/*
 * Answers with message 258 holding two empty strings, so the client gets an advertisement reply
 * with no content; the request body is never read.
 */
package net.bradetra.habbo.communication.messages.incoming.navigator;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetAdvertisementHandler
  implements RequestHandler
{
  public void handle(Session session, ClientMessage request, ServerMessage response)
  {
    response.init(258);
    response.appendStr("");
    response.appendStr("");
    session.send(response);
  }
}
