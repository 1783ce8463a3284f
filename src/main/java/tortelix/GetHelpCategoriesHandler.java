/*
 * Answers a category-list request by writing message 519 from the shared HelpTool data: a category
 * count, then each category's id, name and topic count, sent to the requesting session.
 */
package tortelix;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetHelpCategoriesHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {

        HelpTool helpTool = HelpTool.getInstance();

        response.init(519);

        // The count precedes the loop, which writes one id, name and topic-count group per
        // category in the same collection.
        response.appendInt(helpTool.getAllCategories().size());
        for (HelpCategory category : helpTool.getAllCategories()) {
            response.appendInt(category.id);
            response.appendStr(category.name);
            response.appendInt(category.topics.size());
        }

        session.send(response);
    }

}
