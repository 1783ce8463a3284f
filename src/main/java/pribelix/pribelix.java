/*
 * Maps nine chat command words to handler instances at construction: four general commands, then
 * five reload commands. The module has no state or load step, so everything it adds exists only
 * through these registrations.
 */
package pribelix;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo
(
    name = "pribelix",
    description = "Contains the core chatcommands of habbod.",
    author = "Alex 'Axo'",
    url = "http://modules.habbod.example/pribelix/",
    version = "1.0.0",
    dependencies = {}
)
public final class pribelix extends Module
{
    public pribelix()
    {
        // Each handler instance is created once, when the module is constructed, and registered
        // under its lowercase command word.
        getAutoLoader().chatCmd("about", new AboutCommandHandler());
        getAutoLoader().chatCmd("stats", new StatsCommandHandler());
        getAutoLoader().chatCmd("help", new HelpCommandHandler());
        getAutoLoader().chatCmd("servcast", new ServcastCommandHandler());
		
	    // All reload commands require reload_server.
	    getAutoLoader().chatCmd("reloadmodules", new ReloadModulesCommandHandler());
	    getAutoLoader().chatCmd("reloadroles", new ReloadUserRolesCommandHandler());
	    getAutoLoader().chatCmd("reloaditemdefs", new ReloadItemDefinitionsCommandHandler());
	    getAutoLoader().chatCmd("reloadcatalog", new ReloadCatalogCommandHandler());
	    getAutoLoader().chatCmd("reloadmodels", new ReloadRoomModelsCommandHandler());
    }
    
}
