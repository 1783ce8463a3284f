/*
 * Chat command, gated by the servcast right, that sends one notification to all online users.
 */
package pribelix;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.util.GameError;

public class ServcastCommandHandler implements ChatCommandHandler
{
    @Override
    public String getDescription()
    { return("Broadcasts a message (with optional URL) to all online users"); }
    
    @Override
    public String getRequiredRight()
    { return("servcast"); }
    
    @Override
    public String[] getSyntax()
    { return(new String[]{ "message" }); }

    @Override
    public void handle(Session session, String[] args) throws GameError
    { SessionManager.getInstance().sendNotifToAll(args[0]); }

}
