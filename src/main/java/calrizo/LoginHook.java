/*
 * On login, a user whose rights contain fuse_mod receives one setup message for the moderation
 * tool, then one message for each ticket that is open or picked; other users get nothing. The
 * setup message is a fixed sequence of ints and strings, and each preset list is preceded by its
 * size, so the field order must not change. The hook always returns true, so it never stops later
 * processing.
 */
package calrizo;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class LoginHook implements EventListener {

	@Override
	public boolean handle(Object subject, Object args) {
		Session session = (Session)subject;
		if (session.getUser().rights.contains("fuse_mod")) {
			ServerMessage msg = new ServerMessage(531);
			msg.appendInt(-1);
			
			// user presets
			msg.appendInt(ModerationCenter.getInstance()
					.getPresetManager()
					.getUserMessages()
					.size());
			for (String message : ModerationCenter.getInstance().getPresetManager().getUserMessages())
				msg.appendStr(message);
			
			// room messages
			msg.appendInt(0);
			msg.appendInt(14);
			for (int i = 0; i < 6; i++)
				msg.appendInt(1);
			msg.appendInt(ModerationCenter.getInstance()
					.getPresetManager()
					.getRoomMessages()
					.size());
			for (String message : ModerationCenter.getInstance().getPresetManager().getRoomMessages())
				msg.appendStr(message);
			
			// anything else
			for (int i = 0; i < 24; i++)
				msg.appendInt(1);
			// str
			msg.appendStr("test");
			for (int i = 0; i < 24; i++)
				msg.appendInt(1);
			// str
			msg.appendStr("test");
			for (int i = 0; i < 24; i++)
				msg.appendInt(1);
			// str
			msg.appendStr("test");
			
			session.send(msg);
			
			// open/picked tickets
			for (ModerationTicket ticket : ModerationCenter.getInstance().getAllTickets()) {
				if (ticket.status == ModerationTicket.STATUS_OPEN || ticket.status == ModerationTicket.STATUS_PICKED)
					session.send(ModerationTicket.createMsg(ticket));
			}
		}
		
		return true;
	}
	
}
