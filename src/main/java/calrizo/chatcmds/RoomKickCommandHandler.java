/*
 * Chat command for a room kick, gated by fuse_roomkick; handle forwards the caller's user id,
 * current room id and the message parameter to ModerationCenter.issueRoomKick.
 */
package calrizo.chatcmds;

import calrizo.ModerationCenter;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;

public class RoomKickCommandHandler implements ChatCommandHandler {
    @Override public String getDescription() {
        return "Kicks all users below your role from the room with a given message";
    }
    @Override public String getRequiredRight() {
        return "fuse_roomkick";
    }
    @Override public String[] getSyntax() {
        return new String[] {"message"};
    }

    @Override
    public void handle(Session session, String[] params) throws GameError {
        // Only caller, room and message are passed here, with no extra flag as in the room alert
        // command.
        ModerationCenter.getInstance().issueRoomKick(
                session.getUser().id,
                session.getRoomInstance().getInfo().id,
                params[0]
        );
    }
}
