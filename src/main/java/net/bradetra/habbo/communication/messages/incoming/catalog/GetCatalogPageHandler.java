/*
 * Sends one catalog page as message 127: its id and layout name, a block of images and texts
 * chosen by layout, then every product on the page with its prices and item details.
 */
package net.bradetra.habbo.communication.messages.incoming.catalog;

import net.bradetra.habbo.catalog.Catalog;
import net.bradetra.habbo.catalog.CatalogPage;
import net.bradetra.habbo.catalog.CatalogProduct;
import net.bradetra.habbo.communication.RequestHandler;
import net.bradetra.habbo.communication.messages.incoming.ClientMessage;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.sessions.Session;

public class GetCatalogPageHandler implements RequestHandler {
	public void handle(final Session session, final ClientMessage request, ServerMessage response) {
		final int pageId = request.readInt(); 
		final CatalogPage page = Catalog.getInstance().getPage(pageId);
		// A missing id, a disabled page or one the user may not open gets no reply at all.
		if (page == null || !page.isEnabled || !page.isAccessibleTo(session.getUser())) return;
		
		response.init(127);
		response.appendInt(page.id);
		response.appendStr(page.layout); // pageType
		
		// Layout names are matched with case-sensitive equals; a block here is a number followed
		// by strings, e.g. pets writes 2 then headline and teaser images, then 4 then four texts.
		if (page.layout.equals("frontpage3")) { // special case for the front page
			response.appendInt(3);
			response.appendStr(page.headlineImage);
			response.appendStr(page.teaserImage);
			response.appendStr("");
			response.appendInt(11);
			response.appendStr(page.text1);
			response.appendStr("");
			response.appendStr(page.text2);
			response.appendStr(page.details);
			response.appendStr("");
			response.appendStr("#FAF8CC");
			response.appendStr("#FAF8CC");
			response.appendStr("Other ways to get more credits >");
			response.appendStr("magic.credits");
		} else if (page.layout.equals("recycler_info")) {
			response.appendInt(2);
			response.appendStr(page.headlineImage);
			response.appendStr(page.teaserImage);
			response.appendInt(3);
			response.appendStr(page.text1);
			response.appendStr(page.text2);
			response.appendStr(page.details);
		} else if (page.layout.equals("recycler_prizes")) {
			response.appendInt(1);
			response.appendStr("catalog_recycler_headline3");
			response.appendInt(1);
			response.appendStr(page.text1);
		} else if (page.layout.equals("spaces")) {
			response.appendInt(1);
			response.appendStr(page.headlineImage);
			response.appendInt(1);
			response.appendStr(page.text1);
		} else if (page.layout.equals("recycler")) {
			response.appendInt(2);
			response.appendStr(page.headlineImage);
			response.appendStr(page.teaserImage);
			response.appendInt(1);
			response.appendStr(page.text1, (byte)10);
			response.appendStr(page.text2);
			response.appendStr(page.details);
		} else if (page.layout.equals("trophies")) {
			response.appendInt(1);
			response.appendStr(page.headlineImage);
			response.appendInt(2);
			response.appendStr(page.text1);
			response.appendStr(page.details);
		} else if (page.layout.equals("pets")) {
			response.appendInt(2);
			response.appendStr(page.headlineImage);
			response.appendStr(page.teaserImage);
			response.appendInt(4);
			response.appendStr(page.text1);
			response.appendStr("Give a name:");
			response.appendStr("Pick a color:");
			response.appendStr("Pick a race:");
		} else {
			response.appendInt(3);
			response.appendStr(page.headlineImage);
			response.appendStr(page.teaserImage);
			response.appendStr(page.specialImage);
			response.appendInt(3);
			response.appendStr(page.text1);
			response.appendStr(page.details);
			response.appendStr(page.teaserText);
		}
		
		// Products go out in the page's list order, each as id, code, credit, pixel and
		// quest-point costs, a fixed 1, type, display id, an empty string, item amount and the
		// fixed -1 and 0.
		response.appendInt(page.products.size());
		for (final CatalogProduct product : page.products) {
			response.appendInt(product.id);
			response.appendStr(product.code);
			
			response.appendInt(product.costCredits);
			response.appendInt(product.costPixels);
			response.appendInt(product.costQuestPoints);
			
			response.appendInt(1);
			response.appendStr(product.getType());
			response.appendInt(product.itemDefinition.displayId);
			response.appendStr("");
			response.appendInt(product.itemAmount);
			response.appendInt(-1);
			response.appendInt(0);
		}
		session.send(response);
	}
}
