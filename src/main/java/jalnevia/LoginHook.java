/*
 * On login, loads the user's pets that are placed in no room and stores that inventory on the
 * session under "pets".
 */
package jalnevia;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.sessions.Session;

public class LoginHook implements EventListener {

    @Override
    public boolean handle(Object subject, Object args) {
        Session session = (Session)subject;

        PetInventory pets = new PetInventory(session);
        pets.reload();
        session.set("pets", pets);

        return true;
    }

}
