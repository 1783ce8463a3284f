/*
 * Chat command that kicks one named user, passing the caller's id, the username and the message
 * argument to the moderation center.
 */
package net.bradetra.habbo.game.chatcommands.moderation;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import calrizo.ModerationCenter;
import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.sessions.Session;

public class UserKickCommand implements ChatCommandHandler {
    @Override
    public String getDescription() {
        return "Kicks a single user from the room, with a optional message";
    }

    @Override
    public String getRequiredRight() {
        return "fuse_kick";
    }

    @Override
    public String[] getSyntax() {
        // The second entry carries a leading dash; handle reads it as args[1], after the username
        // in args[0].
        return new String[] { "username", "-message" };
    }

    @Override
    public void handle(Session session, String[] args) throws GameError {
        ModerationCenter.getInstance().issueUserKick(session.getUser().id, args[0], args[1]);
    }
}
