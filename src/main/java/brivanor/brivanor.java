/*
 * Ends sessions that do not answer a ping before the next pulse. The constructor starts a pulse
 * timer with interval 60 and registers PongHandler for message id 196. Each onPulse call reads a
 * per-session "pong" flag, resets it to false, sends a ping and collects the sessions whose flag
 * was still false.
 */
package brivanor;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.communication.messages.incoming.handshake.PongHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;

@ModuleInfo(name = "brivanor", description = "Ends sessions that haven't sent a PONG response to the PING message in time", author = "Alex 'Sample'", url = "http://modules.example/brivanor/", version = "1.0.0", dependencies = {})
public final class brivanor extends Module {

	/**
	 * Constructs the brivanor module.
	 */
	public brivanor() {
		/* Start pulsing timer to check ping/pong */
		enablePulseTimer(60);

		/* Load Pong Handler */
		getAutoLoader().msgHandler(196, new PongHandler());
	}

	// On a session's first pulse the "pong" key is missing, so it is set to false and a ping goes
	// out. Unless the flag is set back to true before the next pulse, that next pulse times the
	// session out.
	@Override
	protected void onPulse() {
		// Timed-out sessions are gathered here and ended after the loop, so endSession is not
		// called while getAllSessions() is being iterated.
		List<Session> timeout = new ArrayList<Session>();
		// One message object is built per pulse and sent to every session that gets a ping.
		ServerMessage ping = new ServerMessage(50);
		boolean pong;
		for (Session session : SessionManager.getInstance().getAllSessions()) {
			if (session.has("pong")) {
				pong = (Boolean) session.get("pong");
				if (pong == false) {
					timeout.add(session);
					continue;
				}
				session.set("pong", false);
			} else {
				session.set("pong", false);
			}
			
			session.send(ping);
		}
		
		for (Session session : timeout) {
			SessionManager.getInstance().endSession(session.id, "ping/pong timeout");
		}
	}
}
