/*
 * Chat command for holders of reload_server that reloads the catalog and reports the new counts of
 * pages and products to the caller.
 */
package pribelix;

import net.bradetra.habbo.catalog.Catalog;
import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;

public class ReloadCatalogCommandHandler implements ChatCommandHandler
{
    @Override
    public String getDescription()
    { return("Reloads all catalog pages + products"); }
    
    @Override
    public String getRequiredRight()
    { return("reload_server"); }
    
	@Override
    public String[] getSyntax()
    { return(null); }

    @Override
    public void handle(Session session, String[] args) throws GameError
    {
        Catalog.getInstance().reload();
        // Both counts are read after reload returns, so they describe the freshly loaded catalog.
        session.sendNotif(String.format("Reloaded %d pages and %d products.",
            Catalog.getInstance().getAllPages().size(), Catalog.getInstance().getAllProducts().size()));
    }
}
