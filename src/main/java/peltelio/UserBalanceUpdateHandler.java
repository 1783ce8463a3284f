/*
 * Remote command that, given a user id, reloads that user's credits and pixels and resends both
 * balances if the user is online.
 */
package peltelio;

import net.bradetra.habbo.remote.RemoteCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;

public class UserBalanceUpdateHandler implements RemoteCommandHandler {
    @Override
    public void handle(String payload) {
        int userId = Integer.parseInt(payload);
        Session sess = SessionManager.getInstance().getSessionByUserId(userId);
        
        // An offline user has no session, so nothing is done.
        if (sess != null) {
            // The reload comes first so the balances sent are the fresh ones.
            sess.getUser().reloadCreditsAndPixels();
            sess.sendCreditBalance();
            sess.sendPixelBalance();
        }
    }
}
