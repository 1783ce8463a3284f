/*
 * Builds the session's effect inventory at login, loads it from the database and stores it under
 * "effects".
 */
package mod_effects;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class LoginHook implements EventListener {
    @Override
    public boolean handle(Object subject, Object args) {
        Session session = (Session) subject;
        
        EffectInventory effects = new EffectInventory(session);
        effects.reload();
        // The "effects" key is where the handlers and the expiry thread look it up.
        session.set("effects", effects);
        return true;
    }
}
