/*
 * Holds one row from moderation_bans and builds the message sent to a banned client. A ban counts
 * as a user ban when userId is non-zero and as an IP ban when ip is non-null. expiresAt is in
 * milliseconds and is compared with the current time.
 */
package calrizo;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.storage.DatabaseResult;

public final class ModerationBan {
	
	public int id;
	public int userId;
	public String ip;
	public String message;
	public long expiresAt;
	public long issuedAt;
	public int issuedBy;
	public String extraInfo;
	
	public boolean isUserBan() {
		return this.userId != 0;
	}
	
	public boolean isIpBan() {
		return this.ip != null;
	}
	
	/**
	 * The comparison is strictly greater, so a ban still counts as active at the exact millisecond
	 * it expires.
	 */
	public boolean hasExpired() {
		return System.currentTimeMillis() > this.expiresAt;
	}
	
	public static ModerationBan parse(DatabaseResult row) {
		ModerationBan ban = new ModerationBan();
		ban.id = row.getInt("id");
		ban.userId = row.getInt("user_id");
		ban.ip = row.getString("ip");
		
		ban.message = row.getString("message");
		ban.expiresAt = row.getTime("expires_at");
		ban.issuedAt = row.getTime("issued_at");
		ban.issuedBy = row.getInt("issued_by");
		ban.extraInfo = row.getString("extra_info");
		
		return ban;
	}
	
	public static ServerMessage createMsg(ModerationBan ban) {
		ServerMessage msg = new ServerMessage(35);
		msg.appendStr("A moderator has kicked you from the hotel:", (byte)13);
		msg.appendStr(ban.message);
		return msg;
	}
	
}
