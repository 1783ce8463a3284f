/*
 * Answers an infobus entry request only with a fixed notification string to the session; the
 * request is never read and no response message is built.
 */
package velveria;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class EnterInfobusHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {

        session.sendNotif("Not implemented in this build of habbod.");

    }

}
