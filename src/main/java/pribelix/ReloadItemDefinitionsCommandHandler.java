/*
 * Chat command for holders of reload_server that reloads item definitions and tells the caller how
 * many are now loaded.
 */
package pribelix;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.items.ItemManager;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;

public class ReloadItemDefinitionsCommandHandler implements ChatCommandHandler
{
    @Override
    public String getDescription()
    { return("Reloads all item definitions"); }
    
    @Override
    public String getRequiredRight()
    { return("reload_server"); }
    
	@Override
    public String[] getSyntax()
    { return(null); }

    @Override
    public void handle(Session session, String[] args) throws GameError
    {
        ItemManager.getInstance().reloadDefinitions();
	    // The count is taken after reloadDefinitions returns, so it shows the new set rather than
	    // the old one.
	    session.sendNotif(String.format("Reloaded %d item definitions.",
            ItemManager.getInstance().getAllDefinitions().size()));
    }
}
