/*
 * Chat command, requiring the reload_server right, that rebuilds the HelpTool data from the
 * database and notifies the caller how many categories and topics were loaded.
 */
package tortelix;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;

public class ReloadHelpToolCommandHandler implements ChatCommandHandler {

    @Override
    public String getDescription() {
        return "Reloads all categories and topics in the help tool (FAQ)";
    }

    @Override
    public String getRequiredRight() {
        return "reload_server";
    }

    @Override
    public String[] getSyntax() {
        // Returns null as the syntax; handle never reads args.
        return null;
    }

    @Override
    public void handle(Session session, String[] args) throws GameError {

        HelpTool.getInstance().reload();
        // Both counts are read after reload returns, so they describe the newly assigned maps.
        session.sendNotif(String.format("Reloaded %d categories and %d topics.",
                HelpTool.getInstance().getAllCategories().size(),
                HelpTool.getInstance().getAllTopics().size()));

    }
}
