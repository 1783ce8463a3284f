/*
 * Answers a moderator's user info request with message 533. It sends the account id and name, the
 * minutes since registration and since last online, the online flag, and four moderation history
 * counters. A user with no stored history gets a new UserModerationHistory, so the counters are
 * still written.
 */
package calrizo.msgs;

import calrizo.ModerationCenter;
import calrizo.UserModerationHistory;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.users.User;
import net.bradetra.habbo.users.UserManager;

public class ModGetUserInfoHandler implements RequestHandler {
    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        if(!session.getUser().rights.contains("fuse_mod")) return;
        User user = UserManager.getInstance().getUserById(request.readInt());
        if(user == null) return;
        UserModerationHistory history = ModerationCenter.getInstance().getUserModerationHistory(user.id);
        if(history == null) history = new UserModerationHistory();
        // One timestamp is taken for both age fields so they are measured from the same moment.
        long nowTime = System.currentTimeMillis();
        response.init(533);
        response.appendInt(user.id);
        response.appendStr(user.username);
        // The long division truncates before Math.ceil runs, so the value is whole minutes rounded
        // down; 119,999 ms gives 1.
        response.appendInt((int)Math.ceil((nowTime - user.registeredTime) / 1000L / 60L));
        // The same rounding applies here; a user last online 59,999 ms ago shows 0 minutes.
        response.appendInt((int)Math.ceil((nowTime - user.lastOnlineTime) / 1000L / 60L));
        response.appendBool(user.onlineNow);
        response.appendInt(history.cfhs);
        response.appendInt(history.abusiveCfhs);
        response.appendInt(history.cautions);
        response.appendInt(history.bans);
        session.send(response);
    }
}
