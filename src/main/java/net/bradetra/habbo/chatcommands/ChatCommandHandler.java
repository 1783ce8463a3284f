package net.bradetra.habbo.chatcommands;

import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;

public interface ChatCommandHandler {
	
	/**
	 * Character that starts a chat command.
	 */
	public static final char COMMAND_HEAD = ':';
	
	/**
	 * Handles the given command invoked by the given session.
	 */
	public void handle(Session session, String[] args) throws GameError;
	
	/**
	 * Gets the permission right required in order to use the command.
	 */
	public String getRequiredRight();
	
	/**
	 * Gets the command's syntax.
	 */
	public String[] getSyntax();
	
	/**
	 * Gets the command's string description.
	 */
	public String getDescription();
}
