/*
 * Sends a fuse_mod holder a profile of a target user: id, name, minutes since registering and
 * since last online, an online flag, and four moderation counters. The target is looked up by the
 * id read from the request, and an unknown id gets no reply.
 */
package net.bradetra.habbo.communication.messages.incoming.moderation;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import calrizo.ModerationCenter;
import calrizo.UserModerationHistory;
import net.bradetra.habbo.users.User;
import net.bradetra.habbo.users.UserManager;
import net.bradetra.habbo.sessions.Session;

public class ModGetUserInfoHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		if (!session.getUser().rights.contains("fuse_mod"))
			return;
		
		User targetUser = UserManager.getInstance().getUserById(request.readInt());
		if (targetUser == null)
			return;
		
		UserModerationHistory targetModerationHistory = ModerationCenter.getInstance().getUserModerationHistory(targetUser.id);
		// A user with no history record gets a new UserModerationHistory, so the four counters
		// come from its defaults instead of failing on null.
		if (targetModerationHistory == null)
			targetModerationHistory = new UserModerationHistory();
		
		// One timestamp serves both elapsed values, so they are measured from the same instant.
		long now = System.currentTimeMillis();
	
		response.init(533);
	
		response.appendInt(targetUser.id);
		response.appendStr(targetUser.username);
		// The long division to minutes drops any remainder before the ceil call, so 150000 ms
		// gives 2 minutes.
		response.appendInt((int)Math.ceil((now - targetUser.registeredTime) / 1000 / 60));// age in minutes
		response.appendInt((int)Math.ceil((now - targetUser.lastOnlineTime) / 1000 / 60));// last seen in minutes
		response.appendBool(targetUser.onlineNow);// user online now
		response.appendInt(targetModerationHistory.cfhs);// cfh count
		response.appendInt(targetModerationHistory.abusiveCfhs);// abusive cfh count
		response.appendInt(targetModerationHistory.cautions);// caution count
		response.appendInt(targetModerationHistory.bans);// ban count
	
		session.send(response);
	}
	
}
