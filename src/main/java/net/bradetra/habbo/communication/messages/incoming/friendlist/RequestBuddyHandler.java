/*
 * Sends a buddy request to the user named in the packet. The messenger service resolves the name.
 * Unknown names and existing buddies are dropped silently. If the receiver blocks requests, the
 * sender gets a messenger error. Otherwise the service records a request from the current user's
 * id and name to the receiver's id.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import mod_messenger.InstantMessenger;
import mod_messenger.InstantMessengerService;
import mod_messenger.MessengerBuddy;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class RequestBuddyHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        InstantMessenger messenger = (InstantMessenger) session.get("messenger");

        if (messenger == null) {
            return;
        }

        String username = request.readStr();
        MessengerBuddy receiver = InstantMessengerService.getInstance().getBuddyInfoByUsername(username);

        if (receiver == null) {
            return;
        } else if (messenger.hasBuddy(receiver.userId)) {
            return;
        }

        if (!receiver.blockRequests) {


            InstantMessengerService.getInstance().createBuddyRequest(session.getUser().id, session.getUser().username, receiver.userId);
                        
        } else {
            // The receiver does not accept friend requests
            response.init(EMessengerMessage.MessengerError);
            // Both integers are fixed values, sent unchanged for every blocked request.
            response.appendInt(39);
            response.appendInt(3);
            session.send(response);
        }
    }

}
