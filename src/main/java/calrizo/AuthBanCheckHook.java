/*
 * Rejects a login when the user has an active ban. The subject is cast to Session and args to
 * User, with no checks. With no unexpired ban it returns true. Otherwise it sends the first ban's
 * message and a notice, ends the session and returns false.
 */
package calrizo;

import java.util.List;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.users.User;

public class AuthBanCheckHook implements EventListener {

	@Override
	public boolean handle(Object subject, Object args) {
		Session session = (Session)subject;
		User user = (User)args;
		
		// get active bans for user
		List<ModerationBan> bans = ModerationCenter.getInstance().getActiveBansForUserId(user.id);
		if (bans.isEmpty())
			return true;
		
		// get first ban
		ModerationBan ban = bans.get(0);
		session.send(ModerationBan.createMsg(ban));
		session.sendNotif("You have been banned: " + ban.message);
		
		// kick user from sessions and stop processing
		SessionManager.getInstance().endSession(session.id, "user is banned");
		return false;
	}
	
}
