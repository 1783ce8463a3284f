/*
 * Lets a catalog product be bought as a gift. purchaseAsGift turns the buyer's purchase data into
 * item state and picks a random present box definition. It then stores a new box owned by the
 * receiver and, if the receiver is online, adds it to their inventory and notifies them. The box
 * state is the gift note after a '!', and its data is the product id and converted state joined by
 * '/'. The constructor registers the PresentBox class and the open, purchase and can-gift
 * messages.
 */
package ralritor;

import java.util.List;

import net.bradetra.habbo.catalog.CatalogProduct;
import net.bradetra.habbo.communication.messages.incoming.room.items.OpenPresentHandler;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.ItemDefinition;
import net.bradetra.habbo.items.ItemManager;
import net.bradetra.habbo.items.impl.PresentBoxItem;
import net.bradetra.habbo.modules.Module;
import net.bradetra.habbo.modules.ModuleInfo;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;
import net.bradetra.habbo.users.User;
import net.bradetra.habbo.util.GameUtil;

@ModuleInfo(
    name = "ralritor",
    description = "Enables users to purchase certain catalog products as gifts, wrapping them in gift presentbox item containing the bought items. Presentboxes can be placed in a room and opened to redeem the content.",
    author = "Sample Author",
    url = "http://modules.example/ralritor/",
    version = "1.0.0"
)
public final class ralritor extends Module {

    /**
     * Alias of EItemFlags.NOT_GIFTABLE under this module's name.
     */
    public static final char NOT_GIFTABLE = EItemFlags.NOT_GIFTABLE;


    public ralritor() {
        getAutoLoader().itemImpl("PresentBox", PresentBoxItem.class);

        getAutoLoader().msgHandler(78, new OpenPresentHandler());
        getAutoLoader().msgHandler(472, new PurchaseGiftHandler());
        getAutoLoader().msgHandler(3030, new CanGiftHandler());
    }

    /**
     * Returns false and stores nothing when the purchase data is rejected or no present box
     * definition exists. Otherwise it stores the box and returns true, whether or not the receiver
     * is online.
     */
    public static boolean purchaseAsGift(CatalogProduct product, User user, String purchaseData, int receiverId, String giftNote) {
        // Turn the purchase data into the item state; failures count as bad purchase data.
        try {
            // A throwaway instance of the product's definition does the conversion; it is never
            // stored.
            purchaseData = product.itemDefinition.newInstance().processPurchaseDataToState(user, purchaseData);
        }
        catch (Exception ex) {
            // Any exception becomes ERROR_DATA, so it takes the same rejection path below.
            purchaseData = Item.ERROR_DATA;
        }
        // A null result is not treated as an error; it continues and is concatenated into the box
        // data below.
        if (purchaseData != null && purchaseData.equals(Item.ERROR_DATA)) {
            Logger.getInstance().warning("ralritor",
                String.format("Gift-purchase of product #%d by user #%d failed, bad purchase data.",
                    product.id, user.id
                )
            );
            return false;
        }

        // Any definition whose class is PresentBoxItem can serve as the box; when there are
        // several, one is picked at random.
        List<ItemDefinition> availableBoxes = ItemManager.getInstance().getDefinitionsByClass(PresentBoxItem.class);
        if (availableBoxes.isEmpty()) {
            Logger.getInstance().warning("gift",
                "No item definitions with class PresentBoxItem available! Gifts cannot be purchased."
            );
            return false;
        }

        // Create the present box for the receiver: the note goes into the state, the product id and purchase data into the data.
        final Item item = GameUtil.getRandomElement(availableBoxes).newInstance();
        item.ownerId = receiverId;
        // With note "Happy day" the state becomes "!Happy day".
        item.state = "!" + giftNote;
        // Example: product 12 with converted state "red" gives data "12/red".
        item.data = product.id + "/" + purchaseData;
        // Stored before the online check, so an offline receiver still gets the box; only the
        // inventory update and the notice need a live session.
        ItemManager.getInstance().storeItem(item);

        Session receiver = SessionManager.getInstance().getSessionByUserId(receiverId);
        if (receiver != null) {
            // refresh runs after addItem, so it covers the new box.
            receiver.getItemInventory().addItem(item, false);
            receiver.getItemInventory().refresh();
            receiver.sendNotif("You have received a gift!");
        }
        return true;
    }

}
