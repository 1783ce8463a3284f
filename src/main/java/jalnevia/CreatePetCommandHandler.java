/*
 * Staff chat command that creates a pet for a named user. It reads the arguments by position in
 * the order getSyntax lists them: username, name, type, breed, color.
 */
package jalnevia;

import net.bradetra.habbo.chatcommands.ChatCommandHandler;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.users.UserManager;
import net.bradetra.habbo.util.GameError;

public class CreatePetCommandHandler implements ChatCommandHandler {

    @Override public String getDescription() { return "Creates a pet"; }
    @Override public String getRequiredRight() { return "staff_catalog"; }
    @Override public String[] getSyntax() { return new String[] {"username", "name", "type", "breed", "color"}; }

    @Override
    public void handle(Session session, String[] args) throws GameError {
        int userId = UserManager.getInstance().getUserId(args[0]);
        // An id of zero or below counts as no such user, and then nothing happens.
        if (userId > 0) {
            jalnevia.createPet(userId, args[1], Integer.parseInt(args[2]), Integer.parseInt(args[3]), args[4]);
        }
    }

}
