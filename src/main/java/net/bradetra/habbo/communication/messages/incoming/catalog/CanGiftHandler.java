/*
 * Answers whether a catalog product may be sent as a gift. The product id is read, looked up in
 * the Catalog singleton and checked against the session's user, and only then is message 622 sent
 * back with the product id and a giftable flag.
 */
package net.bradetra.habbo.communication.messages.incoming.catalog;

import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.catalog.Catalog;
import net.bradetra.habbo.catalog.CatalogProduct;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.sessions.Session;

public class CanGiftHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		int productId = request.readInt();
		CatalogProduct product = Catalog.getInstance().getProduct(productId);
		// An unknown product, or one this user cannot buy, gets no reply at all.
		if (product != null && product.isPurchasableBy(session.getUser())) {
			// Giftable needs a physical item whose definition lacks NOT_GIFTABLE; the &&
			// short-circuit means itemDefinition is read only for physical items.
			boolean giftable = (product.isPhysicalItem() && !product.itemDefinition.is(EItemFlags.NOT_GIFTABLE));
			response.init(622);
			response.appendInt(product.id);
			response.appendBool(giftable);
			session.send(response);
		}
		return;
	}

}
