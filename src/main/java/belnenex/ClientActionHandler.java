/*
 * Logs a client interface event at debug level for the session. The handler reads four strings in
 * a fixed order (page, component, click, extra) and writes nothing to the response.
 */
package belnenex;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.sessions.Session;

public class ClientActionHandler implements RequestHandler {
	
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		String page = request.readStr();
		String component = request.readStr();
		String click = request.readStr();
		// An empty extra still leaves empty parentheses, e.g. "nav:btn->open()", while "x" gives
		// "nav:btn->open(\"x\")".
		String extra = request.readStr();
		Logger.getInstance().debug(session, String.format("%s:%s->%s(%s)", page, component, click, extra.isEmpty() ? "" : 
				("\"" + extra + "\"")));
	}

}
