package prineno;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class LoginHook implements EventListener {

    @Override
    public boolean handle(Object subject, Object args) {
        // The login event passes the session as the subject; args is not used.
        Session session = (Session)subject;
        String message = prineno.get().getConfigValue("message");
        // A missing key comes back as the key itself: the MOTD is off, so login sends nothing.
        if (!message.equals("message")) {
            ServerMessage msg = new ServerMessage(810);
            msg.appendBool(true);
            // Filtered on each send, so the stored value keeps the text as typed.
            msg.appendStr(SecurityUtil.filterStr(message));
            session.send(msg);
        }
        
        return true;
    }

}
