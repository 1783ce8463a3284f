package prineno;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.GameError;

public class SetMotdCommandHandler implements ChatCommandHandler {

    @Override public String getDescription() { return "Sets/disables new Message Of The Day"; }
    @Override public String getRequiredRight() { return "set_motd"; }
    @Override public String[] getSyntax() { return new String[] {"newmotd ('off' to disable)"}; }

    @Override
    public void handle(Session session, String[] args) throws GameError {
        // Only the first argument is read; an exact, case-sensitive "off" disables, and any other
        // text becomes the new message.
        String newMotd = args[0];
        
        if (!newMotd.equals("off")) {
            prineno.get().setConfigValue("message", newMotd);
            session.sendNotif("MOTD was set successfully.");
        } else {
            // Removing the key turns the MOTD off: the login hook and the status string then get
            // the key itself back.
            prineno.get().deleteConfigValue("message");
            session.sendNotif("MOTD was disabled successfully.");
        }
    }
    
}
