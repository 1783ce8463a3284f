/*
 * Runs a user search on the trimmed packet text and returns the matches in two groups: users
 * already on the searcher's buddy list, then everyone else. Blank criteria get no reply. Each
 * group is sent as a count followed by one record per user, written by serializeSearchResultUser.
 */
package net.bradetra.habbo.communication.messages.incoming.friendlist;

import java.util.ArrayList;
import java.util.List;

import mod_messenger.InstantMessenger;
import mod_messenger.InstantMessengerService;
import mod_messenger.MessengerBuddy;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class SearchUserHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        InstantMessenger messenger = (InstantMessenger) session.get("messenger");

        if (messenger == null) {
            return;
        }

        String criteria = request.readStr().trim();

        if (criteria.length() == 0) {
            return;
        }

        List<MessengerBuddy> buddies = new ArrayList<>();
        List<MessengerBuddy> nonBuddies = new ArrayList<>();

        // hasBuddy places each result in exactly one group, so the two counts add up to the number
        // of results the service returned.
        for (MessengerBuddy user : InstantMessengerService.getInstance().getUserSearchResults(criteria)) {
            if (messenger.hasBuddy(user.userId)) {
                buddies.add(user);
            } else {
                nonBuddies.add(user);
            }
        }

        response.init(EMessengerMessage.HabboSearchResult);
        response.appendInt(buddies.size());
        for (MessengerBuddy user : buddies) {
            serializeSearchResultUser(user, response);
        }
        response.appendInt(nonBuddies.size());
        for (MessengerBuddy user : nonBuddies) {
            serializeSearchResultUser(user, response);
        }
        session.send(response);
    }
    
    /**
     * Writes one user record in a fixed field order that both group loops share. Changing a field
     * here changes every record in both groups.
     */
    private void serializeSearchResultUser(MessengerBuddy user, ServerMessage msg) {
    	msg.appendInt(user.userId);
    	msg.appendStr(user.username);
    	msg.appendStr(user.motto);
    	msg.appendBool(user.online());
    	msg.appendBool(user.inRoom());
    	
    	// TODO last visit
    	msg.appendStr("");
    	
    	msg.appendBool(false); // allows offline messaging
    	msg.appendStr(user.figure);
    	
    	msg.appendStr(user.getLastOnlineTime());
    	
    	// TODO real name
    	msg.appendStr("");
    }
}
