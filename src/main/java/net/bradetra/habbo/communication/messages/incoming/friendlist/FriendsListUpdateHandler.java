/*
 * Handles a friend-list refresh by asking the session's messenger to send its updates. Sessions
 * without a stored messenger are ignored.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import mod_messenger.InstantMessenger;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class FriendsListUpdateHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        InstantMessenger messenger = (InstantMessenger) session.get("messenger");

        if (messenger == null) {
            return;
        }

       messenger.sendUpdates();
    }

}
