/*
 * Looks up a help topic by the integer id read from the request and, when it exists, sends message
 * 520 with the topic's id and full text. An unknown id produces no reply.
 */
package net.bradetra.habbo.communication.messages.incoming.help;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import tortelix.HelpTool;
import tortelix.HelpTopic;
import net.bradetra.habbo.sessions.Session;

public class ViewHelpTopicHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		HelpTopic topic = HelpTool.getInstance().getTopic(request.readInt());
		if (topic != null) {
			response.init(520);
			response.appendInt(topic.id);
			response.appendStr(topic.text);
			session.send(response);
		}
		return;
	}

}
