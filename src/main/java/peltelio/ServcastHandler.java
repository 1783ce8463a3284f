/*
 * Remote command that broadcasts a notification, with an optional URL, to all sessions and logs
 * the issuer's action.
 */
package peltelio;

import net.bradetra.habbo.access.AccessControl;
import net.bradetra.habbo.remote.RemoteCommandHandler;
import net.bradetra.habbo.sessions.SessionManager;

public class ServcastHandler implements RemoteCommandHandler {
    @Override
    public void handle(String payload) {
        // With a limit of 3, a URL in the third field may contain the delimiter, but the message
        // may not.
        String[] args = payload.split(ARG_DELIMITER, 3);
        int issuerId = Integer.parseInt(args[0]);
        String message = args[1];
        String url = args.length >= 3 ? args[2] : null;
        SessionManager.getInstance().sendNotifToAll(message, url);
        // Logged only after the broadcast and with target 0.
        AccessControl.getInstance().logUserAction(issuerId, 0, "servcast", message);
    }
}
