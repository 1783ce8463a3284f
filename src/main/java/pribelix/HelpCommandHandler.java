/*
 * Chat command that lists every chat command the caller's rights allow, each with its description,
 * in one system notification.
 */
package pribelix;

import java.util.Map;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.ChatUtil;
import net.bradetra.habbo.util.GameError;

public class HelpCommandHandler implements ChatCommandHandler
{
    @Override
    public String getDescription()
    { return("Shows a list with your available chatcommands"); }
    
    @Override
    public String getRequiredRight()
    { return("default"); }
    
    @Override
    public String[] getSyntax()
    { return(null); }

    @Override
    public void handle(Session session, String[] args) throws GameError
    {
        StringBuilder notif = new StringBuilder();
        notif.append("The following chatcommands are available for you:");
        notif.append("\r\r");
        
        // ChatUtil picks the commands allowed by the user's rights; each key is printed after
        // COMMAND_HEAD, so a key of stats shows as COMMAND_HEAD followed by stats, then two tabs
        // and its description.
        for (Map.Entry<String, ChatCommandHandler> cmd : ChatUtil.getAvailableChatCommands(session.getUser().rights).entrySet())
        {
            notif.append(ChatCommandHandler.COMMAND_HEAD).append(cmd.getKey());
            notif.append("\t\t").append(cmd.getValue().getDescription());
            // A blank line separates entries; with no commands available, only the header and the
            // closing line are sent.
            notif.append("\r\r");
        }
        
        notif.append("End of command list.");
        
        session.sendSystemNotif(notif.toString());
    }

}
