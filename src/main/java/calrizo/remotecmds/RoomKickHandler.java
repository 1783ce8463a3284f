/*
 * Issues a room kick from a remote command; with no session to notify, errors are dropped.
 */
package calrizo.remotecmds;

import calrizo.ModerationActionError;
import calrizo.ModerationCenter;

import net.bradetra.habbo.remote.RemoteCommandHandler;

public class RoomKickHandler implements RemoteCommandHandler {
	public void handle(String payload) {
		// Limit 3 keeps any further delimiters in the message; fewer parts or a non-numeric id
		// throws.
		String[] args = payload.split(ARG_DELIMITER, 3);
		int issuerId = Integer.parseInt(args[0]);
		int roomId = Integer.parseInt(args[1]);
		String message = args[2];
		
		try {
			ModerationCenter.getInstance().issueRoomKick(issuerId, roomId, message);
		} catch (ModerationActionError e) { }
	}
}
