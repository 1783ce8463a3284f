/*
 * Builds message 435 with search results in two sections, buddies first and then non-buddies. Each
 * section starts with its count and is followed by its entries, written by the private
 * serializeBuddy.
 */
package net.bradetra.habbo.communication.messages.outgoing.friendslist;

import java.util.List;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import mod_messenger.MessengerBuddy;

public class UserSearchResultMessageComposer {

	public static final ServerMessage compose(List<MessengerBuddy> buddies, List<MessengerBuddy> nonBuddies) {
		ServerMessage msg = new ServerMessage(435);
		
		msg.appendInt(buddies.size());
		for(MessengerBuddy user : buddies)
			serializeBuddy(user, msg);
		
		msg.appendInt(nonBuddies.size());
		for(MessengerBuddy user : nonBuddies)
			serializeBuddy(user, msg);
		
		return msg;
	}
	
	/**
	 * This layout differs from the one in MessengerInitMessageComposer. Here motto comes third,
	 * and figure follows an empty string and a false flag.
	 */
	private static void serializeBuddy(MessengerBuddy buddy, ServerMessage msg) {
		msg.appendInt(buddy.userId);
		msg.appendStr(buddy.username);
		msg.appendStr(buddy.motto);
		msg.appendBool(buddy.online());
		msg.appendBool(buddy.inRoom());
		msg.appendStr("");
		msg.appendBool(false);
		msg.appendStr(buddy.figure);
		msg.appendStr(buddy.getLastOnlineTime());
		msg.appendStr("");
	}
}
