/*
 * Chat command that alerts one user, gated by fuse_alert. Its syntax lists username then message,
 * so handle reads params[0] as the target's name and params[1] as the text, and forwards both with
 * the caller's id to ModerationCenter.issueUserAlert.
 */
package calrizo.chatcmds;

import calrizo.ModerationCenter;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;

public class UserAlertCommandHandler implements ChatCommandHandler {
    @Override public String getDescription() {
        return "Alerts a single user with a given message";
    }
    @Override public String getRequiredRight() {
        return "fuse_alert";
    }
    @Override public String[] getSyntax() {
        return new String[] {"username", "message"};
    }

    @Override
    public void handle(Session session, String[] params) throws GameError {
        String targetUser = params[0];
        String message    = params[1];
        // The target is passed by username, and turning it into an account is left to
        // issueUserAlert.
        ModerationCenter.getInstance().issueUserAlert(
                session.getUser().id,
                targetUser,
                message,
                true
        );
    }
}
