/*
 * Builds message 314, which lists pending friend requests. The request count is written twice,
 * then each entry is written as its integer key, its string value, and the key again.
 */
package net.bradetra.habbo.communication.messages.outgoing.friendslist;

import java.util.Map;
import java.util.Set;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;

public class BuddyRequestsMessageComposer {

    public static final ServerMessage compose(Set<Map.Entry<Integer,String>> requests) {
        ServerMessage msg = new ServerMessage(314);

        msg.appendInt(requests.size());
        msg.appendInt(requests.size());

        for(Map.Entry<Integer,String> request : requests) {
            msg.appendInt(request.getKey());
            msg.appendStr(request.getValue());
            // The same key is appended a second time, this time through appendStr, so each entry
            // ends with it.
            msg.appendStr(request.getKey());
        }

        return msg;
    }
}
