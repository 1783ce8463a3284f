/*
 * Returns a new message of type 13 with no payload fields appended.
 */
package net.bradetra.habbo.communication.messages.outgoing.friendslist;

import java.util.Collection;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import mod_messenger.MessengerBuddy;

public class FriendListUpdateMessageComposer {

    public static final ServerMessage compose(Collection<MessengerBuddy> buddies) {
        return new ServerMessage(13);
    }
}
