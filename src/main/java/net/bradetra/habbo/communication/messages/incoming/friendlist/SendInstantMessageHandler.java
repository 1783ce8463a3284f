/*
 * Delivers a private text to one buddy. The receiver must be on the sender's buddy list and
 * online. Otherwise the sender gets an instant-message error with a code and the receiver id, and
 * nothing is delivered.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import mod_messenger.InstantMessenger;
import mod_messenger.MessengerBuddy;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class SendInstantMessageHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        InstantMessenger messenger = (InstantMessenger) session.get("messenger");

        if (messenger == null) {
            return;
        }

        int receiverId = request.readInt();
        String text = request.readStr();
        int errorCode = 0;

        MessengerBuddy receiver = messenger.getBuddy(receiverId);

        // The missing-buddy check runs first, so an id not on the list always gets code 6. Code 5
        // applies only to listed buddies who are offline.
        if (receiver == null) {
            errorCode = 6; // GENERIC_ERROR (FRIEND NOT FOUND!)
        } else if(!receiver.online()) {
        	errorCode = 5; // GENERIC ERROR (USER IS OFFLINE)
        }

        if (errorCode != 0) {
            response.init(EMessengerMessage.InstantMessageError);
            response.appendInt(errorCode);
            response.appendInt(receiverId);
            session.send(response);
        } else { 
            receiver.messenger.deliverInstantMessage(session.getUser().id, text);
        }
    }

}
