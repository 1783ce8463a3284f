package pribelix;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;

/**
 * The text refers to the :stats command. Renaming that command in pribelix means
 * changing this text too.
 */
public class AboutCommandHandler implements ChatCommandHandler
{
    @Override
    public String getDescription()
    { return("Shows info about this build of habbod, installed modules, etc"); }
    
    @Override
    public String getRequiredRight()
    { return("default"); }
    
    @Override
    public String[] getSyntax()
    { return(null); }

    @Override
    public void handle(Session session, String[] args) throws GameError
    {
        // Lines are joined with carriage returns; the double \r after the trademark notice leaves
        // a blank line before the :stats hint.
        StringBuilder notif = new StringBuilder();
        notif.append(habbod.getInstance().versionString()).append("\r");
        notif.append("Copyright (C) 2010-2011 - Alex 'Axo'\r");
        notif.append("HABBO is a registered trademark of Sulake Corporation Oy. (www.sulake.com)\r\r");
        notif.append("Type :stats for system information.\r");
        
        session.sendSystemNotif(notif.toString());
    }
    
}
