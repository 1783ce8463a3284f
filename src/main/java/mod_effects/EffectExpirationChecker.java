/*
 * Background thread that, about once a second, has the effect inventory of every session that is
 * in a room drop its expired effects, skipping sessions with no "effects" entry.
 */
package mod_effects;

import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;

public class EffectExpirationChecker extends Thread {
    @Override
    public void run() {
        // isAlive() stays true while run() executes, so the loop ends only through the interrupt
        // return below or an exception.
        while (isAlive()) {
            for (Session session : SessionManager.getInstance().getAllSessions()) {
                if (session.inRoom()) {
                    EffectInventory effects = (EffectInventory) session.get("effects");

                    if (effects != null) {
                        effects.checkAndStopExpiredEffects();
                    }
                }
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
