/*
 * Chat command that alerts one named user. It names the right it needs and a two-part syntax, then
 * passes the caller's id, the target username and the message to the moderation center.
 */
package net.bradetra.habbo.game.chatcommands.moderation;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import calrizo.ModerationCenter;
import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.sessions.Session;

public class UserAlertCommand implements ChatCommandHandler {
    @Override
    public String getDescription() {
        return "Alerts a single user with a given message";
    }

    @Override
    public String getRequiredRight() {
        return "fuse_alert";
    }

    @Override
    public String[] getSyntax() {
        return new String[] { "username", "message" };
    }

    @Override
    public void handle(Session session, String[] args) throws GameError {
        // Arguments follow the getSyntax order: username first, then message.
        String username = args[0];
        String message = args[1];
        ModerationCenter.getInstance().issueUserAlert(session.getUser().id, username, message, true);
    }
}
