/*
 * Answers whether a catalog product can be bought as a gift, replying with message 622 that
 * carries the product id and a flag true only for physical items not marked ralritor.NOT_GIFTABLE.
 */
package ralritor;

import net.bradetra.habbo.catalog.Catalog;
import net.bradetra.habbo.catalog.CatalogProduct;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class CanGiftHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        int productId = request.readInt();

        final CatalogProduct product = Catalog.getInstance().getProduct(productId);
        // Missing or unpurchasable products get no 622 reply at all; the request is silently
        // dropped.
        if (product == null || !product.isPurchasableBy(session.getUser())) {
            return;
        }

        boolean giftable = product.isPhysicalItem() && !product.itemDefinition.is(ralritor.NOT_GIFTABLE);

        response.init(622);
        response.appendInt(product.id);
        response.appendBool(giftable);
        session.send(response);
    }

}
