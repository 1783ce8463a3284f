/*
 * On logout, writes the session's badge inventory to the database only if it was marked for
 * saving, then empties its maps.
 */
package solvevex;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

/**
 * Saves badge inventory information if needed and clears it.
 */
public class LogoutHook implements EventListener
{
    @Override
    public boolean handle(Object subject, Object args)
    {
        Session session = (Session)subject;
        BadgeInventory inventory = (BadgeInventory)session.get("badges");
        // Sessions without a loaded inventory are skipped.
        if (inventory != null)
        {
            if (inventory.requiresSave())
                inventory.save();
            
            inventory.clear();
        }
        return true;
    }
}
