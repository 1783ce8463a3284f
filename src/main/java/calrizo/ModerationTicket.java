/*
 * Holds one call-for-help ticket, writes its status and picker back to moderation_tickets, and
 * builds the client message describing it. The database stores status codes 0 to 5 as plain
 * numbers, and loadPendingTickets selects 0 and 1 by number, so these constants must keep their
 * values.
 */
package calrizo;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.storage.SQLHelper;

public final class ModerationTicket {
	
	public static final int STATUS_OPEN    = 0;
	public static final int STATUS_PICKED  = 1;
	public static final int STATUS_RESOLVED = 2;
	public static final int STATUS_ABUSIVE = 3;
	public static final int STATUS_INVALID = 4;
	public static final int STATUS_DELETED = 5;
	
	public int id;
	public int type;
	public long timestamp;
	public String message;
	public int userId;
	public String userUsername;
	public int reportedUserId;
	public String reportedUsername;
	public int roomId;
	public String roomName;
	public int status;
	public int pickerId;
	public String pickerUsername;
	public int priority;
	
	/**
	 * Writes only status, picker_id and lastupdate, so changes to other fields stay in memory. The
	 * row is chosen by id, so the ticket must already carry its database id.
	 */
	public void saveStatus() {
		habbod.getInstance().getDb().execute("UPDATE moderation_tickets SET status=" + this.status + ",picker_id=" + this.pickerId + ",lastupdate='" + SQLHelper.getDateTimeStr() + "' WHERE id=" + this.id);
	}
	
	public static ServerMessage createMsg(ModerationTicket ticket) {
		ServerMessage msg = new ServerMessage(530);
		msg.appendInt(ticket.id);
		// client state: open -> 1, picked -> 2, anything else -> 0
		if (ticket.status == ModerationTicket.STATUS_OPEN)
			msg.appendInt(1);
		else if (ticket.status == ModerationTicket.STATUS_PICKED)
			msg.appendInt(2);
		else
			msg.appendInt(0);
		msg.appendInt(11);
		msg.appendInt(ticket.type);
		msg.appendInt(11);
		msg.appendInt(ticket.priority);
		msg.appendInt(ticket.userId);
		msg.appendStr(ticket.userUsername);
		msg.appendInt(ticket.reportedUserId);
		msg.appendStr(ticket.reportedUsername);
		msg.appendInt(ticket.pickerId);
		msg.appendStr(ticket.pickerUsername);
		msg.appendStr(ticket.message);
		msg.appendInt(ticket.roomId);
		msg.appendStr(ticket.roomName);
		
		return msg;
	}
	
}
