/*
 * Static helpers for pets: name validation, pet type taken from a catalogue product name, and
 * dispatch of chat text to the handlers in the commands registry.
 */
package net.bradetra.habbo.game.items.pets;

import java.util.Map;

import net.bradetra.habbo.communication.messages.incoming.pets.PetCommandHandler;
import net.bradetra.habbo.core.Registry;
import net.bradetra.habbo.rooms.instances.RoomUser;

public final class PetUtil
{
    private static Registry<String, PetCommandHandler> commands = new Registry<String, PetCommandHandler>();

    public static boolean validatePetName(String name)
    {
        // Accepts 1 to 16 characters, each a letter or digit; any space or symbol fails.
        if (name.length() == 0 || name.length() > 16)
            return false;

        for (char c : name.toCharArray())
        {
            if (!Character.isLetter(c) && !Character.isDigit(c))
                return false;
        }

        return true;
    }

    public static int productNameToPetType(String productName)
    {
        String SEARCH = "pet";
        // Parses the text that follows the first "pet": "pet12" gives substring "12" and so 12,
        // and a non-numeric tail throws NumberFormatException.
        return Integer.parseInt(productName.substring(productName.indexOf(SEARCH) + SEARCH.length()));
    }

    public static void handlePetCommand(RoomPet pet, RoomUser user, String text)
    {
        // Only the first handler whose key occurs anywhere in the text runs, in the registry's
        // iteration order.
        for (Map.Entry<String, PetCommandHandler> cmd : PetUtil.commands.getEntries())
        {
            if (text.contains(cmd.getKey()))
            {
                cmd.getValue().handle(pet, user, text);
                return;
            }
        }
    }
}
