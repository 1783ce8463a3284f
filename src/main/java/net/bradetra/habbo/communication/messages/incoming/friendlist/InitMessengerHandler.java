/*
 * Creates the session's messenger on first use, then sends the friend list and the pending buddy
 * requests. The messenger is initialised and stored in the session under "messenger". The other
 * friend-list handlers read that entry and do nothing while it is absent, so this handler must run
 * first. Later calls reuse the stored messenger and only resend both lists.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import java.util.Map;

import mod_messenger.InstantMessenger;
import mod_messenger.MessengerBuddy;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class InitMessengerHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        InstantMessenger messenger = (InstantMessenger) session.get("messenger");

        if (messenger == null) {
            messenger = new InstantMessenger(session);
            messenger.initialize();

            session.set("messenger", messenger);
        }

        response.init(EMessengerMessage.MessengerInit);
        response.appendInt(600); // (Your) Max friends
        response.appendInt(200); // Max friends (student's club)
        response.appendInt(600); // Max friends (VIP's club)
        response.appendInt(900); // Max friends (Super, asuming he's not VIP too)
        response.appendBool(false); // Send notifications
        response.appendInt(messenger.getBuddies().size()); // Friend count
        for (MessengerBuddy buddy : messenger.getBuddies()) {
            response.appendObject(buddy);
        }
        session.send(response);

        response.init(EMessengerMessage.BuddyRequests);
        // The request count is appended twice before the entries. Each entry then carries the
        // sender id, its string value and the id again.
        response.appendInt(messenger.getRequests().size());
        response.appendInt(messenger.getRequests().size());
        for (Map.Entry<Integer, String> buddyRequest : messenger.getRequests()) {
            response.appendInt(buddyRequest.getKey());
            response.appendStr(buddyRequest.getValue());
            response.appendStr(buddyRequest.getKey());
        }
        session.send(response);
    }

}
