/*
 * Builds message 5, which describes one user. It writes six string fields (id, username, figure,
 * gender, motto, real name), then fixed placeholders 0, "", 0, 0, then the three respect counters.
 */
package net.bradetra.habbo.communication.messages.outgoing.handshake;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.users.User;

public class UserObjectMessageComposer {

    public static final ServerMessage compose(User user) {
        ServerMessage msg = new ServerMessage(5);

        msg.appendStr(user.id);
        msg.appendStr(user.username);
        msg.appendStr(user.figure);
        msg.appendStr(user.gender);
        msg.appendStr(user.motto);
        msg.appendStr(user.realName);

        msg.appendInt(0);
        msg.appendStr("");

        msg.appendInt(0);
        msg.appendInt(0);

        msg.appendInt(user.respect);
        msg.appendInt(user.respectPoints);
        msg.appendInt(user.petRespectPoints);

        return msg;
    }
}
