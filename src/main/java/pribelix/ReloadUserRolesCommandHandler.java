/*
 * Chat command for holders of reload_server that reloads user roles with their rights and reports
 * the resulting role count.
 */
package pribelix;

import net.bradetra.habbo.access.AccessControl;
import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;

public class ReloadUserRolesCommandHandler implements ChatCommandHandler
{
    @Override
    public String getDescription()
    { return("Reloads all user roles and associated rights"); }
    
    @Override
    public String getRequiredRight()
    { return("reload_server"); }
    
	@Override
    public String[] getSyntax()
    { return(null); }

    @Override
    public void handle(Session session, String[] args) throws GameError
    {
	    AccessControl.getInstance().reloadUserRoles();
	    // The reported number counts roles, not rights, as getAllUserRoles returns them after the
	    // reload.
	    session.sendNotif(String.format("Reloaded %d user roles.",
	        AccessControl.getInstance().getAllUserRoles().size()));
    }
}
