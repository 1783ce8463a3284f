/*
 * Reads a topic id from the request, looks it up in HelpTool and sends message 520 with the
 * topic's id and full text.
 */
package tortelix;

import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class ViewHelpTopicHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {

        HelpTopic topic = HelpTool.getInstance().getTopic(request.readInt());
        // An unknown id sends nothing back to the client.
        if (topic == null) {
            return;
        }

        response.init(520);

        response.appendInt(topic.id);
        response.appendStr(topic.text);

        session.send(response);
    }

}
