package tortelix;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

/**
 * Answers message 416 with a 518 reply: the important topics, then the known issues.
 */
public class InitHelpToolHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {

        HelpTool helpTool = HelpTool.getInstance();

        response.init(518);

        // Each list is its count followed by id and title pairs, and the client relies on this
        // order.
        response.appendInt(helpTool.getImportantTopics().size());
        for (HelpTopic topic : helpTool.getImportantTopics()) {
            response.appendInt(topic.id);
            response.appendStr(topic.title);
        }

        response.appendInt(helpTool.getKnownIssues().size());
        for (HelpTopic topic : helpTool.getKnownIssues()) {
            response.appendInt(topic.id);
            response.appendStr(topic.title);
        }

        session.send(response);
    }
}
