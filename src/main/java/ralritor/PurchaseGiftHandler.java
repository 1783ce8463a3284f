/*
 * Handles a gift purchase by reading the product, purchase data, recipient name and note, then
 * checking the same giftability rules as the gift query. It resolves the recipient, creates the
 * gift through ralritor.purchaseAsGift, and only then bills the sender and confirms with message
 * 67. Each failure path returns before billing, so a rejected or failed purchase never charges the
 * user.
 */
package ralritor;

import net.bradetra.habbo.catalog.Catalog;
import net.bradetra.habbo.catalog.CatalogProduct;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.users.UserManager;
import net.bradetra.habbo.util.SecurityUtil;

public class PurchaseGiftHandler implements RequestHandler {

    @Override
    public void handle(Session session, ClientMessage request, ServerMessage response) {
        request.readInt(); // Unknown
        int productId = request.readInt();
        String purchaseData = SecurityUtil.filterStr(request.readStr(), false);
        String giftUsername = SecurityUtil.filterStr(request.readStr());
        String giftNote = SecurityUtil.filterStr(request.readStr(), false);

        final CatalogProduct product = Catalog.getInstance().getProduct(productId);

        // A rejected product is logged as a warning and the client gets no reply.
        if (product == null || !product.isPurchasableBy(session.getUser()) || !product.isPhysicalItem() || product.itemDefinition.is(ralritor.NOT_GIFTABLE)) {
            Logger.getInstance().warning(this,
                String.format("User #%d tried to gift-purchase product #%d from the Catalog, which is not existent/available/giftable by this user.",
                    session.getUser().id, productId
                )
            );
            return;
        }

        int receiverId = UserManager.getInstance().getUserId(giftUsername);
        // A receiver id of 0 is treated as no such user: message 76 returns the name to the client
        // and nothing is bought.
        if (receiverId == 0) {
            response.init(76);
            response.appendInt(1);
            response.appendStr(giftUsername);
            session.send(response);
            return;
        }

        // Billing follows gift creation, so a failed creation leaves the sender uncharged, as the
        // notice tells them.
        if (!ralritor.purchaseAsGift(product, session.getUser(), purchaseData, receiverId, giftNote)) {
            session.sendNotif(String.format(
                "Purchase of catalog product #%d failed, you will not be billed. Please try again in a few minutes. If this keeps happening, please contact Support.",
                product.id
            ));
            return;
        }

        Catalog.getInstance().billUser(session, product);

        // The confirmation repeats the product's definition id, code and three costs; the
        // remaining fields are fixed values.
        response.init(67);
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
