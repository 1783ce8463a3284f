/*
 * Interface each chat command implements, giving a description, a required right name, an argument
 * syntax, and a handler.
 */
package net.bradetra.habbo.game.chatcommands;

import net.bradetra.habbo.util.GameError;
import net.bradetra.habbo.sessions.Session;

public interface ChatCommandHandler {
	
	public static final char COMMAND_HEAD = ':';
	
	
	public String getDescription();
	
	public String getRequiredRight();
	
	public String[] getSyntax();
	
	public void handle(Session sess, String[] args) throws GameError;
	
}
