/*
 * Consumes the single integer of a client stats message and discards it, sending no response.
 */
package belnenex;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class ClientStatsHandler implements RequestHandler {
	
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		request.readInt();
	}

}
