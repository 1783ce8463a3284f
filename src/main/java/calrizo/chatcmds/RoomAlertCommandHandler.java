/*
 * Chat command that sends a room-wide alert, gated by the fuse_roomalert right; handle passes the
 * caller's user id, the id of the room the caller is in and the single message parameter to
 * ModerationCenter.issueRoomAlert.
 */
package calrizo.chatcmds;

import calrizo.ModerationCenter;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;

public class RoomAlertCommandHandler implements ChatCommandHandler {
    @Override public String getDescription() {
        return "Alerts all users in the room with a given message";
    }
    @Override public String getRequiredRight() {
        return "fuse_roomalert";
    }
    @Override public String[] getSyntax() {
        return new String[] {"message"};
    }

    @Override
    public void handle(Session session, String[] params) throws GameError {
        // The syntax lists only "message", so the whole text is in params[0]; the trailing true is
        // passed through unchanged.
        ModerationCenter.getInstance().issueRoomAlert(
                session.getUser().id,
                session.getRoomInstance().getInfo().id,
                params[0],
                true
        );
    }
}
