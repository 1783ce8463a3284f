package tortelix;

import java.util.List;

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
        // order. Each list is read once, so a reload in between cannot split count and entries.
        List<HelpTopic> topics = helpTool.getImportantTopics();
        response.appendInt(topics.size());
        for (HelpTopic topic : topics) {
            response.appendInt(topic.id);
            response.appendStr(topic.title);
        }

        topics = helpTool.getKnownIssues();
        response.appendInt(topics.size());
        for (HelpTopic topic : topics) {
            response.appendInt(topic.id);
            response.appendStr(topic.title);
        }

        session.send(response);
    }
}
