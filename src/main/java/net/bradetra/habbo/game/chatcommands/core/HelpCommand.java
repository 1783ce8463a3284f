/*
 * Chat command that lists the commands the caller may use. It asks ChatUtil for the commands
 * available for the user's rights. It writes each one as the ':' prefix, its name, two tabs and
 * its description. The list sits between a header and a footer line and is sent as one system
 * notice.
 */
package net.bradetra.habbo.game.chatcommands.core;

import java.util.Map;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.util.ChatUtil;
import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.sessions.Session;

public class HelpCommand implements ChatCommandHandler {

	@Override
	public String getDescription() {
		return "Shows a list with your available chatcommands";
	}

	@Override
	public String getRequiredRight() {
		return "default";
	}

	@Override
	public String[] getSyntax() {
		return null;
	}

	@Override
	public void handle(Session sess, String[] args) throws GameError {
		StringBuilder notif = new StringBuilder();
		
		notif.append("The following chatcommands are available for you:");
		notif.append("\r\r");
		
		// The listing order is the iteration order of the map ChatUtil returns.
		for (Map.Entry<String, ChatCommandHandler> cmd : ChatUtil.getAvailableChatCommands(
				sess.getUser().rights).entrySet()) {
			
			notif.append(ChatCommandHandler.COMMAND_HEAD);
			notif.append(cmd.getKey());
			notif.append("\t\t");
			notif.append(cmd.getValue().getDescription());
			notif.append("\r\r");
		}
		
		notif.append("End of command list.");
		
		sess.sendSystemNotif(notif.toString());
	}
	
}
