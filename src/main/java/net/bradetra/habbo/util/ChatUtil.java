package net.bradetra.habbo.util;

import java.util.Map;
import java.util.TreeMap;
import java.util.List;

import net.bradetra.habbo.chatcommands.ChatCmdRegistry;
import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.sessions.Session;

public final class ChatUtil {
	
	/**
	 * Runs a chat line that starts with ':' as a chat command, when the command exists and the user
	 * has its right. The arguments follow the command's syntax: the last one takes the rest of the
	 * line, and a missing optional one ("-name") is "".
	 * @return True if the line was taken as a command and must not be said.
	 */
	public static boolean parseAndHandleCommand(Session session, String text) {
		if (text.length() < 2 || text.charAt(0) != ChatCommandHandler.COMMAND_HEAD)
			return false;
		
		String[] parts = text.substring(1).split(" ", 2);
		ChatCommandHandler handler = ChatCmdRegistry.get().lookup(parts[0].toLowerCase());
		if (handler == null || !session.getUser().rights.contains(handler.getRequiredRight()))
			return false;
		
		String[] syntax = handler.getSyntax();
		String[] args = new String[0];
		if (syntax != null) {
			String rest = (parts.length > 1 ? parts[1].trim() : "");
			String[] given = (rest.isEmpty() ? new String[0] : rest.split(" ", syntax.length));
			args = new String[syntax.length];
			for (int i = 0; i < syntax.length; i++) {
				if (i < given.length)
					args[i] = given[i];
				else if (syntax[i].startsWith("-"))
					args[i] = "";
				else {
					session.sendNotif(String.format("Syntax: %c%s %s", ChatCommandHandler.COMMAND_HEAD, parts[0], String.join(" ", syntax)));
					return true;
				}
			}
		}
		
		try {
			handler.handle(session, args);
		}
		catch (GameError error) {
			session.sendNotif(error.generateNotif());
		}
		return true;
	}
	
	/**
	 * @return The commands whose right is in the list, by name.
	 */
	public static Map<String, ChatCommandHandler> getAvailableChatCommands(List<String> rights) {
		Map<String, ChatCommandHandler> available = new TreeMap<String, ChatCommandHandler>();
		for (Map.Entry<String, ChatCommandHandler> cmd : ChatCmdRegistry.get().getEntries()) {
			if (rights.contains(cmd.getValue().getRequiredRight()))
				available.put(cmd.getKey(), cmd.getValue());
		}
		return available;
	}
	
	/**
	 * @return The gesture for a smiley in the text: 1 happy, 2 angry, 3 surprised, 4 sad, 0 none.
	 */
	public static int getChatGesture(String text) {
		if (text.contains(":)") || text.contains(":D"))
			return 1;
		if (text.contains(":@"))
			return 2;
		if (text.contains(":o") || text.contains(":O"))
			return 3;
		if (text.contains(":("))
			return 4;
		return 0;
	}
}
