/*
 * Replies with the topics of one help category whose id is read from the request. Message 522
 * carries the category id, an empty string, the topic count, then each topic's id and title.
 */
package net.bradetra.habbo.communication.messages.incoming.help;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import tortelix.HelpCategory;
import tortelix.HelpTool;
import tortelix.HelpTopic;
import net.bradetra.habbo.sessions.Session;

public class GetTopicsInCategoryHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		HelpCategory category = HelpTool.getInstance().getCategory(request.readInt());
		// An unknown category id gets no reply.
		if (category != null) {
			response.init(522);
			response.appendInt(category.id);
			// The empty string fills its fixed slot so the count and topics that follow stay in
			// place.
			response.appendStr("");
			response.appendInt(category.topics.size());
			for (HelpTopic topic : category.topics) {
				response.appendInt(topic.id);
				response.appendStr(topic.title);
			}
			session.send(response);
		}
		return;
	}

}
