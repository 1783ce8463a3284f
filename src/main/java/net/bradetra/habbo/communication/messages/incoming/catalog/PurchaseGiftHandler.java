/*
 * Buys a catalog product as a gift for another user named in the request. The fields are read in a
 * fixed order: page id, product id, purchase data, recipient name and note. The product is then
 * validated, the recipient's name is resolved to an id, and delivery is handed to
 * ralritor.purchaseAsGift. Only after that call succeeds is the buyer billed and sent message 67
 * describing the purchase.
 */
package net.bradetra.habbo.communication.messages.incoming.catalog;

import ralritor.ralritor;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.catalog.Catalog;
import net.bradetra.habbo.catalog.CatalogProduct;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.users.UserManager;
import net.bradetra.habbo.util.SecurityUtil;
import net.bradetra.habbo.sessions.Session;

public class PurchaseGiftHandler implements RequestHandler {

	@Override
	public void handle(Session session, ClientMessage request, ServerMessage response) {
		// The page id is read only to move past it, because the fields that follow depend on this
		// read order.
		request.readInt(); // page ID
		int productId = request.readInt();
		String purchaseData = SecurityUtil.filterStr(request.readStr(), false);
		String giftUsername = SecurityUtil.filterStr(request.readStr());
		String giftNote = SecurityUtil.filterStr(request.readStr(), false);
		CatalogProduct product = Catalog.getInstance().getProduct(productId);
		// These are the same checks CanGiftHandler uses for its flag. A failure is logged with the
		// user and product ids, and the client gets no reply.
		if (product == null || !product.isPurchasableBy(session.getUser()) || !product.isPhysicalItem() || product.itemDefinition.is(EItemFlags.NOT_GIFTABLE)) {
			Logger.getInstance().warning(this, String.format("User #%d tried to gift-purchase product #%d from the Catalog, which is not existent/available/giftable by this user.", session.getUser().id, productId));
			return;
		}
		int receiverId = UserManager.getInstance().getUserId(giftUsername);
		// An id of 0 is taken to mean no such user. The reply carries error code 1 and echoes the
		// name so the client can show it.
		if (receiverId == 0) {
			response.init(76);
			response.appendInt(1); // gift error (1 = recipient not found)
			response.appendStr(giftUsername);
			session.send(response);
			return;
		}
		// When delivery fails, the method returns before billUser, so the buyer is not charged,
		// which is what the notice tells them.
		if (!ralritor.purchaseAsGift(product, session.getUser(), purchaseData, receiverId, giftNote)) {
			session.sendNotif(String.format("Purchase of catalog product #%d failed, you will not be billed. Please try again in a few minutes. If this keeps happening, please contact Support.", product.id));
			return;
		}
		// Billing happens only on this path, after a successful purchaseAsGift and before the
		// confirmation goes out.
		Catalog.getInstance().billUser(session, product);
		response.init(67);
		response.appendInt(product.itemDefinition.id);
		response.appendStr(product.code);
		response.appendInt(product.costCredits);
		response.appendInt(product.costPixels);
		response.appendInt(product.costQuestPoints);
		// The confirmation always describes a pack of one item with empty extra data and fixed
		// trailing fields.
		response.appendInt(1); // # of items in pack
		response.appendStr(product.getType());
		response.appendInt(product.itemDefinition.displayId);
		response.appendStr(""); // extra data
		response.appendInt(1); // TODO Expiration counter
		response.appendInt(-1);
		response.appendStr("");
		session.send(response);
		return;
	}

}
