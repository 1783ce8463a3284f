package net.bradetra.habbo.communication.messages.incoming.help;

import net.bradetra.habbo.communication.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.ServerMessage;
import net.bradetra.habbo.game.help.HelpTool;
import net.bradetra.habbo.game.help.HelpTopic;
import net.bradetra.habbo.sessions.Session;

/**
 * Sends the full text of one help topic. An unknown topic ID is ignored without a reply.
 */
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
