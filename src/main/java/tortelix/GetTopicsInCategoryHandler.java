/*
 * Reads a category id from the request, looks it up in HelpTool and replies with message 522: the
 * id, an empty string, a topic count, then each topic's id and title.
 */
package tortelix;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetTopicsInCategoryHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {

        HelpCategory category = HelpTool.getInstance().getCategory(request.readInt());
        // An unknown id, including one dropped by a reload, ends the handler with no reply sent.
        if (category == null) {
            return;
        }

        response.init(522);

        response.appendInt(category.id);
        // This field is always written as an empty string rather than the category name.
        response.appendStr("");
        response.appendInt(category.topics.size());
        for (HelpTopic topic : category.topics) {
            response.appendInt(topic.id);
            response.appendStr(topic.title);
        }

        session.send(response);


    }

}
