/*
 * Chat command that kicks one user from the room, gated by fuse_kick; it forwards the caller's id,
 * the target username and the message to ModerationCenter.issueUserKick.
 */
package calrizo.chatcmds;

import calrizo.ModerationCenter;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;

public class UserKickCommandHandler implements ChatCommandHandler {
    @Override public String getDescription() {
        return "Kicks a single user from the room, with a optional message";
    }
    @Override public String getRequiredRight() {
        return "fuse_kick";
    }
    @Override public String[] getSyntax() {
        // The leading "-" marks message as optional in the syntax list, as the description says.
        return new String[] {"username", "-message"};
    }

    @Override
    public void handle(Session session, String[] params) throws GameError {
        ModerationCenter.getInstance().issueUserKick(session.getUser().id, params[0], params[1]);
    }
}
