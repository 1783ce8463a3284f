/*
 * Sends message 519 listing every help category: a count, then each category's id, name and number
 * of topics. getAllCategories is called once for the count and once for the loop, so both calls
 * must yield the same categories for the count to match the entries.
 */
package net.bradetra.habbo.communication.messages.incoming.help;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import tortelix.HelpCategory;
import tortelix.HelpTool;
import net.bradetra.habbo.sessions.Session;

public class GetHelpCategoriesHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		HelpTool tool = HelpTool.getInstance();
		response.init(519);
		response.appendInt(tool.getAllCategories().size());
		for (HelpCategory category : tool.getAllCategories()) {
			response.appendInt(category.id);
			response.appendStr(category.name);
			response.appendInt(category.topics.size());
		}
		session.send(response);
		return;
	}

}
