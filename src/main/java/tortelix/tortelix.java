/*
 * Registers a module that, when constructed, maps incoming message types 416 to 420 and 440 to
 * handler objects and adds a reloadhelptool chat command through the module's auto loader. When
 * the module loads, it refreshes the HelpTool singleton.
 */
package tortelix;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;

@ModuleInfo(
        name = "tortelix",
        description = "An in-game helptool, a searchable knowledge base with FAQ questions and categories.",
        author = "Sam 'Example'",
        url = "http://modules.example/tortelix/",
        version = "1.0.0",
        dependencies = {})

public final class tortelix extends Module {

    // Registration runs at construction, so it is done before onLoad can be called on this
    // instance.
    public tortelix() {
        getAutoLoader().msgHandler(416, new InitHelpToolHandler());
        getAutoLoader().msgHandler(417, new GetHelpCategoriesHandler());
        getAutoLoader().msgHandler(418, new ViewHelpTopicHandler());
        getAutoLoader().msgHandler(419, new SearchHelpTopicsHandler());
        getAutoLoader().msgHandler(420, new GetTopicsInCategoryHandler());

        getAutoLoader().msgHandler(440, new SummonGuideHandler());

        getAutoLoader().chatCmd("reloadhelptool", new ReloadHelpToolCommandHandler());
    }

    @Override
    public boolean onLoad() {

        HelpTool.getInstance().reload();

        // Always reports a successful load once the reload call returns.
        return true;
    }

}
