/*
 * Handles a catalog purchase: reads page id, product id and filtered purchase data in that order,
 * checks the product exists and the user may buy it, and asks the catalog to produce the items.
 * Shipped items go into the item inventory with a notice (832), then the user is billed and sent a
 * confirmation (67). billUser is reached only after purchaseProduct returns a non-null list, so a
 * failed purchase ends with a notice before billing.
 */
package net.bradetra.habbo.communication.messages.incoming.catalog;

import java.util.List;

import net.bradetra.habbo.catalog.Catalog;
import net.bradetra.habbo.catalog.CatalogProduct;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.util.SecurityUtil;

public class PurchaseFromCatalogHandler implements RequestHandler {
	public void handle(final Session session, final ClientMessage request, ServerMessage response) {
		// Still read so the cursor moves past it to the product id.
		request.readInt(); // unused pageId
		final int productId = request.readInt();
		final String purchaseData = SecurityUtil.filterStr(request.readStr(), false);
		
		final CatalogProduct product = Catalog.getInstance().getProduct(productId);
		// Unknown or unavailable products are logged with the user and product ids and get no
		// reply.
		if (product == null || !product.isPurchasableBy(session.getUser())) { // check the product exists and is purchasable by the user
			Logger.getInstance().warning(this, String.format("User #%d tried to purchase product #%d from the Catalog, which is not existent/available/purchasable to this user.", session.getUser().id, productId));
			return;
		}
		
		final List<Item> shipping = Catalog.getInstance().purchaseProduct(product, session.getUser(), purchaseData, true);
		// null means the purchase failed; an empty list skips the inventory step yet still bills
		// and confirms.
		if (shipping == null) {
			session.sendNotif(String.format("Purchase of catalog product #%d failed, you will not be billed. Please try again in a few minutes. If this keeps happening, please contact Support.", product.id));
			return;
		}
		
		// Add the shipped items to the user's inventory
		if (!shipping.isEmpty()) {
			// tab ends up reflecting only the last shipped item: a floor item then a non-floor
			// item gives 2, and a lone floor item gives 1.
			int tab = 0;
			for (final Item item : shipping) {
				tab = item.is(EItemFlags.FLOORITEM) ? 1 : 2;
				session.getItemInventory().addItem(item, false);
			}
			// refresh is called once after all items are added rather than per item.
			session.getItemInventory().refresh();
			
			// display purchased item box
			response.init(832);
			response.appendBool(true);
			response.appendInt(tab); // tab
			response.appendInt(shipping.size());
			for (final Item item : shipping) response.appendInt(item.id);
			session.send(response);
		}
		
		// Bill the user for the product
		Catalog.getInstance().billUser(session, product);
		
		// Display purchase confirmation
		response.init(67);
		// Here the item definition id is sent where the page listing sends product.id.
		response.appendInt(product.itemDefinition.id);
		response.appendStr(product.code);
		response.appendInt(product.costCredits);
		response.appendInt(product.costPixels);
		response.appendInt(product.costQuestPoints);
		response.appendInt(1);
		response.appendStr(product.getType());
		response.appendInt(product.itemDefinition.displayId);
		response.appendStr("");
		response.appendInt(1);
		response.appendInt(-1);
		response.appendStr("");
		session.send(response);
	}
}
