/*
 * Serializes one moderation ticket into a message with id 530. It writes the ticket id, a status
 * code, type and priority, then the reporter, reported user and picker as id/name pairs, then the
 * message text and the room.
 */
package net.bradetra.habbo.communication.messages.outgoing.moderation;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import calrizo.ModerationTicket;

public class ModerationTicketMessageComposer {

    /** Server message: 530 **/
    public static final ServerMessage compose(ModerationTicket ticket) {

        ServerMessage msg = new ServerMessage(530);
        msg.appendInt(ticket.id); // ticket id
        // Status maps to a wire code: open becomes 1, picked becomes 2, and any other status
        // becomes 0.
        if (ticket.status == ModerationTicket.STATUS_OPEN) {
            msg.appendInt(1);
        }
        else if (ticket.status == ModerationTicket.STATUS_PICKED) {
            msg.appendInt(2);
        }
        else {
            msg.appendInt(0);
        }
        msg.appendInt(11);
        msg.appendInt(ticket.type);
        msg.appendInt(11);
        msg.appendInt(ticket.priority);
        // Each user is written as an int id followed by its name string, in reporter, reported,
        // picker order.
        msg.appendInt(ticket.userId);
        msg.appendStr(ticket.userUsername);
        msg.appendInt(ticket.reportedUserId);
        msg.appendStr(ticket.reportedUsername);
        msg.appendInt(ticket.pickerId);
        msg.appendStr(ticket.pickerUsername);
        msg.appendStr(ticket.message);
        msg.appendInt(ticket.roomId); // room id
        msg.appendStr(ticket.roomName); // room name
        return msg;
    }
}
