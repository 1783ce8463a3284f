package solvevex;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

/**
 * Loads the user's badge inventory into the session on login.
 */
public class LoginHook implements EventListener
{
    @Override
    public boolean handle(Object subject, Object args)
    {
        Session session = (Session)subject;
        BadgeInventory inventory = new BadgeInventory(session.getUser().id);
        inventory.reload();
        // Stored under the "badges" key that LogoutHook reads, after reload has filled it.
        session.set("badges", inventory);
        return true;
    }
}
