/*
 * Catalog item for pets. It checks the buyer's "name\nbreed\ncolor" text and keeps it as the item
 * state. On purchase it creates the pet, with a type taken from the sprite name.
 */
package jalnevia;

import java.util.List;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.users.User;

public final class PetItem extends Item {

    @Override
    public String processPurchaseDataToState(User user, String purchaseData) {
        // The limit of 3 keeps any further newlines inside the color part, where isValidColor
        // rejects them.
        String[] parts = purchaseData.split("\n", 3);
        if (parts.length < 3)
            return ERROR_DATA;

        String name = parts[0];

        if (!PetUtil.validatePetName(name))
            return ERROR_DATA;

        try {
            Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return ERROR_DATA;
        }

        if (!isValidColor(parts[2]))
            return ERROR_DATA;

        // Valid text is kept unchanged, so "Rex\n2\nabc" becomes the state that onPurchase splits
        // again.
        return purchaseData; //Name\nRace\nColor
    }

    private static boolean isValidColor(String color) {
        if (color.length() == 0)
            return false;

        for (char c : color.toCharArray()) {
            if (!Character.isLetterOrDigit(c))
                return false;
        }

        return true;
    }

    @Override
    public void onPurchase(List<Item> shipping) {
        // Parses with no checks, relying on the state having passed processPurchaseDataToState.
        String[] parts = state.split("\n", 3);
        String name = parts[0];
        int breed = Integer.parseInt(parts[1]);
        String color = parts[2];
        int type = PetUtil.productNameToPetType(definition.sprite);

        jalnevia.createPet(ownerId, name, type, breed, color);
    }

}
