/*
 * Chat command that alerts the caller's current room. It names the right it needs and a one-word
 * syntax, then hands the caller's id, room id and message to the moderation center.
 */
package net.bradetra.habbo.game.chatcommands.moderation;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import calrizo.ModerationCenter;
import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.sessions.Session;

public class RoomAlertCommand implements ChatCommandHandler {
    @Override
    public String getDescription() {
        return "Alerts all users in the room with a given message";
    }

    @Override
    public String getRequiredRight() {
        return "fuse_roomalert";
    }

    @Override
    public String[] getSyntax() {
        return new String[] { "message" };
    }

    @Override
    public void handle(Session session, String[] args) throws GameError {
        // The message is args[0], matching the single syntax entry.
        ModerationCenter.getInstance().issueRoomAlert(session.getUser().id, session.getRoomInstance().getInfo().id, args[0], true);
    }
}
