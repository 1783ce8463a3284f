/*
 * Gives credits periodically to every authenticated session. onLoad enables the pulse timer only
 * when the "minutes" setting is positive. Each onPulse call rereads all config values, tops up
 * credits up to an optional cap, saves and sends the new balance, and can notify the user.
 */
package evlavel;

import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.util.GameUtil;

/**
 * Automatically gives users credits at a set interval.
 */
@ModuleInfo(
    name = "evlavel",
    description = "Gives online users new credits at a set interval",
    author = "Module Author",
    url = "http://modules.example/evlavel/",
    version = "1.0.0",
    dependencies = {}
)
public final class evlavel extends Module
{
    @Override
    protected boolean onLoad()
    {
        // A "minutes" value of zero or below returns false and starts no timer. For example, 15
        // gives a pulse interval of 900.
        int minutes = GameUtil.parseInt(getConfigValue("minutes"));
        if (minutes > 0)
        {
            enablePulseTimer(minutes * 60);
            return true;
        }
        return false;
    }
    
    @Override
    protected void onPulse()
    {
        // Process config
        int minutes      = GameUtil.parseInt(getConfigValue("minutes"));
        int add          = GameUtil.parseInt(getConfigValue("add"));
        int max          = GameUtil.parseInt(getConfigValue("max"));
        String addMsg = getConfigValue("add_msg");
        String addMsgNoMax = getConfigValue("add_msg_nomax");
        String maxReachedMsg = getConfigValue("max_reached_msg");
        // Messages are shown only when the value is exactly "1".
        boolean showMsg  = getConfigValue("show_msg").equals("1");
        
        // Give credits!
        for (Session session : SessionManager.getInstance().getAllSessions())
        {
            if (!session.authenticated())
                continue;
            
            // For example, with add 50 and max 200, credits of 180 would reach 230, so toAdd
            // becomes 20. Credits of 200 give toAdd 0 and, with showMsg, the max-reached notice. A
            // max of 0 disables the cap.
            int toAdd = add;
            if (max > 0 && session.getUser().credits + toAdd > max)
                toAdd = max - session.getUser().credits;
            
            if (toAdd > 0)
            {
                session.getUser().credits += toAdd;
                session.getUser().saveCreditsAndPixels();
                session.sendCreditBalance();
                
                // The format arguments are passed as toAdd, minutes, max for add_msg; toAdd,
                // minutes for add_msg_nomax; and max, minutes for max_reached_msg. The config
                // templates must use placeholders that match this order.
                if (showMsg)
                    if (max > 0)
                        session.sendNotif(String.format(addMsg, toAdd, minutes, max));
                    else
                        session.sendNotif(String.format(addMsgNoMax, toAdd, minutes));
            }
            else if (showMsg)
                session.sendNotif(String.format(maxReachedMsg, max, minutes));
        }
    }
}
