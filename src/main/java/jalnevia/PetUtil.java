/*
 * Static helpers for pet names, pet types and owner commands. The commands registry maps a text
 * key to the handler that handlePetCommand runs.
 */
package jalnevia;

import java.util.Map;

import jalnevia.msgs.PetCommandHandler;

import net.bradetra.habbo.core.Registry;
import net.bradetra.habbo.rooms.instances.RoomUser;

public final class PetUtil {
    
    private static Registry<String, PetCommandHandler> commands = new Registry<String, PetCommandHandler>();
    
    /**
     * Accepts 1 to 16 characters, each of them a Unicode letter or digit, so spaces and
     * punctuation fail.
     */
    public static boolean validatePetName(String name) {
        if (name.length() == 0 || name.length() > 16)
            return false;
        
        for (char c : name.toCharArray()) {
            if (!Character.isLetter(c) && !Character.isDigit(c))
                return false;
        }
        
        return true;
    }
    
    public static int productNameToPetType(String productName) {
        // Parses everything after the first "pet": for "a_pet3", index 2 plus 3 gives "3".
        final String SEARCH = "pet";
        
        //Post - "pet15"
        return Integer.parseInt(productName.substring(productName.indexOf(SEARCH) + SEARCH.length()));
    }
    
    public static void handlePetCommand(RoomPet pet, RoomUser user, String text) {
        // Only the first handler whose key occurs anywhere in the text runs, in the order
        // getEntries yields the entries.
        for (Map.Entry<String, PetCommandHandler> cmd : commands.getEntries()) {
            if (text.contains(cmd.getKey())) {
                cmd.getValue().handle(pet, user, text);
                break;
            }
        }
    }
    
}
