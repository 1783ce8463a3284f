package pribelix;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;

/**
 * Registered as :reloadmodules and gated by reload_server. Unloads every module, this one included,
 * and loads them again.
 */
public class ReloadModulesCommandHandler implements ChatCommandHandler
{
    @Override
    public String getDescription()
    { return("Reloads all enabled server modules"); }
    
    @Override
    public String getRequiredRight()
    { return("reload_server"); }
    
	@Override
    public String[] getSyntax()
    { return(null); }

    @Override
    public void handle(Session session, String[] args) throws GameError
    {
        habbod.getInstance().getModMgr().reloadModules();
        session.sendNotif(String.format("Reloaded %d modules.", habbod.getInstance().getModMgr().count()));
    }
    
}
