/*
 * Sends message 518 to open the help tool. It holds two lists in a fixed order, important topics
 * and then known issues, each written as a count followed by id and title pairs. Each getter is
 * called once for its count and once for its loop, so both calls must agree for the entries to
 * match the count.
 */
package net.bradetra.habbo.communication.messages.incoming.help;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import tortelix.HelpTool;
import tortelix.HelpTopic;
import net.bradetra.habbo.sessions.Session;

public class InitHelpToolHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		HelpTool tool = HelpTool.getInstance();
		response.init(518);
		response.appendInt(tool.getImportantTopics().size());
		for (HelpTopic topic : tool.getImportantTopics()) {
			response.appendInt(topic.id);
			response.appendStr(topic.title);
		}
		response.appendInt(tool.getKnownIssues().size());
		for (HelpTopic topic : tool.getKnownIssues()) {
			response.appendInt(topic.id);
			response.appendStr(topic.title);
		}
		session.send(response);
		return;
	}

}
