/*
 * Remote command that, given a user id, reloads that user's item inventory and refreshes it if the
 * user is online.
 */
package peltelio;

import net.bradetra.habbo.remote.RemoteCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;

public class UserInventoryUpdateHandler implements RemoteCommandHandler {
    @Override
    public void handle(String payload) {
        int userId = Integer.parseInt(payload);
        Session sess = SessionManager.getInstance().getSessionByUserId(userId);
        
        if (sess != null) {
            // Reloading before refreshing means the refresh works from the newly loaded items.
            sess.getItemInventory().reload();
            sess.getItemInventory().refresh();
        }
    }
}
