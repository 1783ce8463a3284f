/*
 * Hooks session login and the room content send in GetRoomContentDataHandler, and binds message
 * 261 to RateGuestRoomHandler. Guest room rating works only through these three registrations.
 */
package telrivio;

import net.bradetra.habbo.communication.messages.incoming.navigator.RateGuestRoomHandler;
import net.bradetra.habbo.communication.messages.incoming.room.engine.GetRoomContentDataHandler;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.sessions.Session;

@ModuleInfo(name = "telrivio", description = "Allows users to rate guestrooms (thumbs up / thumbs down) they haven't rated yet.", author = "Alex 'Sample'", url = "http://modules.example/telrivio/", version = "1.0.0", dependencies = {})
public final class telrivio extends Module {

	/**
	 * Constructs the telrivio module.
	 */
	public telrivio() {
		/* Load event listeners */
		getAutoLoader().eventListener(Session.onLogin, new LoginHook());
		// This event is declared on GetRoomContentDataHandler, not on Session, so the hook fires
		// when room content is sent rather than on a session event.
		getAutoLoader().eventListener(GetRoomContentDataHandler.onSendRoomContent, new SendRoomContentHook());
		
		/* Load request handlers */
		getAutoLoader().msgHandler(261, new RateGuestRoomHandler());
	}
}
