package net.bradetra.habbo.catalog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.habbod;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.items.ItemManager;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.storage.DatabaseResult;
import net.bradetra.habbo.users.User;
import net.bradetra.habbo.users.UserManager;

/**
 * Singleton holding the catalog in memory. Both maps stay empty until reload() runs, and each
 * reload replaces them as a whole.
 */
public final class Catalog {

	// For quick and easy access to pages and products.
	private Map<Integer, CatalogPage> pages;
	private Map<Integer, CatalogProduct> products;
	
	private Catalog() {
		// Starts empty, so lookups before the first reload return null or empty collections
		// instead of throwing.
		this.pages = Collections.emptyMap();
		this.products = Collections.emptyMap();
	}
	
	/**
	 * Reloads the catalog into RAM.
	 */
	public void reload() {
		
		// Quick and easy access to fill data.
		Map<Integer, CatalogPage> tmpPages = new LinkedHashMap<Integer, CatalogPage>();
		// Both maps are filled locally and assigned only at the end. Lookups keep using the
		// previous maps until then.
		Map<Integer, CatalogProduct> tmpProducts = new HashMap<Integer, CatalogProduct>();
		
		// Get the pages in hierarchical order.
		DatabaseResult result = habbod.getInstance().getDb().query("SELECT * FROM catalog_pages ORDER BY ordernum ASC");
		
		// Read pages.
		while (result.row()) {
			
			// Allocate page.
			CatalogPage page = new CatalogPage();
			
			// Read page info.
			page.id = result.getInt("id");
			page.parentId = result.getInt("parent_id");
			page.name = result.getString("name");
			page.requiredRight = result.getString("required_right");
			
			// Certain rights are null instead of ''.
			if (page.requiredRight == null || page.requiredRight.isEmpty())
				page.requiredRight = "default";
			
			page.isEnabled = result.getBoolean("enabled");
			page.isCategory = result.getBoolean("is_category");
			page.iconColor = result.getInt("icon_color");
			page.iconImage = result.getInt("icon_image");
			page.layout = result.getString("layout");
			page.headlineImage = result.getString("headline_image");
			page.teaserImage = result.getString("teaser_image");
			page.specialImage = result.getString("special_image");
			page.text1 = result.getString("text1");
			page.text2 = result.getString("text2");
			page.details = result.getString("details");
			page.teaserText = result.getString("teaser_text");
			
			// Temporarily add the page.
			tmpPages.put(page.id, page);
		}
		
		// Done reading pages.
		result.release();
		
		// Attach pages to their parents.
		for (CatalogPage page : tmpPages.values()) {
			// Parents are resolved only after every row is read, so a child may come before its
			// parent in ordernum order. tmpPages keeps the query order, so children join
			// parent.pages in ordernum order. A parentId of 0 or below attaches nothing.
			if (page.parentId > 0) {
				CatalogPage parent = tmpPages.get(page.parentId);
				if (parent == null) {
					Logger.getInstance().warning("Catalog", String.format("Page #%d is a child of page #%d, which is missing. Page not attached to parent.", page.id, page.parentId));
				} else {
					parent.pages.add(page);
				}
			}
		}
		
		// Get the products.
		result = habbod.getInstance().getDb().query("SELECT * FROM catalog_products ORDER BY ordernum ASC");
		// Read products.
		while (result.row()) {
			
			// Allocate product.
			CatalogProduct product = new CatalogProduct();
			
			// Read product.
			product.id = result.getInt("id");
			product.pageId = result.getInt("page_id");
			product.code = result.getString("code");
			product.itemDefinitionId = result.getInt("definition_id");
			product.itemAmount = result.getInt("amount");
			product.costCredits = result.getInt("cost_credits");
			product.costPixels = result.getInt("cost_pixels");
			product.costQuestPoints = result.getInt("cost_questpoints");
			
			// Retrieve item definition.
			product.itemDefinition = ItemManager.getInstance().getDefinition(product.itemDefinitionId);
			
			// Products without a valid item definition are skipped.
			if (product.itemDefinition == null) {
				// An id of 0 or below means no definition was meant, so the product is dropped
				// without a warning.
				if (product.itemDefinitionId > 0)
					Logger.getInstance().warning("Catalog", String.format("Product #%d ('%s') refers to the missing item definition #%d. Product ignored.", product.id, product.code, product.itemDefinitionId));
				continue;
			}
			
			// A product with pageId 0 or below is still stored in the map, but page stays null, so
			// isPurchasableBy returns false for it.
			if (product.pageId > 0) {
				// Attach the product to its page.
				CatalogPage page = tmpPages.get(product.pageId);
				if (page == null) {
					// The product is still stored and reachable by getProduct, but with a null
					// page it can never pass isPurchasableBy.
					Logger.getInstance().warning("Catalog", String.format("Product #%d ('%s') is supposed to appear at page #%d, which is missing. Product not attached to page.", product.id, product.code, product.pageId));
				} else {
					product.page = page;
					// The query is ordered by ordernum, so products join each page in that order.
					page.products.add(product);
				}
			}

			// Temporarily add the product.
			tmpProducts.put(product.id, product);
		}
		
		// Done reading products.
		result.release();

		// Make shit immutable.
		this.pages = Collections.unmodifiableMap(tmpPages);
		// Only the maps are read-only. The page and product objects inside them keep their public
		// mutable fields.
		this.products = Collections.unmodifiableMap(tmpProducts);
		
		// Log how much content we have.
		Logger.getInstance().info("Catalog", String.format("Reloaded %d pages and %d products.", this.pages.size(), this.products.size()));
	}
	
	/**
	 * Gets a catalog page by ID.
	 */
	public CatalogPage getPage(int pageId) {
		// NOTE: returns null if nothing was found.
		return this.pages.get(pageId);
	}
	
	/**
	 * Gets all visible index pages for the given user. 
	 */
	public List<CatalogPage> getVisibleIndexPagesForUser(User user) {
		List<CatalogPage> visible = new ArrayList<CatalogPage>();
		for (CatalogPage page : this.pages.values()) {
			// Only a parentId of exactly -1 marks an index page. Pages with parentId 0 are neither
			// attached to a parent nor listed here.
			if (page.parentId == -1 && page.isVisibleTo(user)) // Only add index pages!
				visible.add(page);
		}
		return visible;
	}
	
	/**
	 * Gets a read-only collection of all pages.
	 */
	public Collection<CatalogPage> getAllPages() {
		// This is a view of the current map. After a reload, a collection obtained earlier still
		// shows the old pages.
		return this.pages.values();
	}
	
	/**
	 * Gets a catalog product by ID.
	 */
	public CatalogProduct getProduct(int productId) {
		// NOTE: returns null if nothing was found.
		return this.products.get(productId);
	}
	
	/**
	 * Gets a read-only collection of all products.
	 */
	public Collection<CatalogProduct> getAllProducts() {
		return this.products.values();
	}
	
	/**
	 * Tries to bill the given session for the given product.
	 */
	public void billUser(Session session, CatalogProduct product) {
		// Double check.
		if (product.isPurchasableBy(session.getUser())) {
			// Nothing is charged, and nothing tells the caller, when the check fails. A cost of 0
			// or below skips both the deduction and the balance message.
			if (product.costCredits > 0) {
				session.getUser().credits -= product.costCredits;
				session.sendCreditBalance();
			}
			if (product.costPixels > 0) {
				session.getUser().pixels -= product.costPixels;
				session.sendPixelBalance();
			}
			// Saved even when neither cost was charged.
			session.getUser().saveCreditsAndPixels();
			
			// Only credits are logged, as a negative amount, e.g. a cost of 25 logs -25.
			if (product.costCredits > 0)
				UserManager.getInstance().logCreditTransaction(session.getUser().id, -product.costCredits, "catalog product (#" + product.id + ")");
		}
	}

	/**
	 * Handles the purchase of a single product.
	 */
	public List<Item> purchaseProduct(CatalogProduct product, User user, String purchaseData, boolean processPurchaseData) {

		// NULL and error checks.
		if (product == null || user == null || product.itemDefinition == null)
			return null;

		// NOTE: This method does not check whether the user is allowed to make the purchase
		// and does not bill the user; see billUser.
		
		// Process the purchase data, if necessary.
		if (processPurchaseData) {
			// A fresh instance is created just to convert the data. Any exception it throws counts
			// as bad data.
			try {
				purchaseData = product.itemDefinition.newInstance().processPurchaseDataToState(user, purchaseData);
			} catch (Exception ex) {
				purchaseData = Item.ERROR_DATA;
			}
			// A null result is accepted and becomes the state of every item. Only ERROR_DATA
			// aborts the purchase.
			if (purchaseData != null && purchaseData.equals(Item.ERROR_DATA)) {
				Logger.getInstance().warning("Catalog", String.format("Purchase of product #%d by user #%d failed, bad purchasedata.", product.id, user.id));
				return null;
			}
		}
		
		// Allocate shipment array.
		List<Item> shipping = new ArrayList<Item>(1);
		
		// Spawn and acquire items.
		for (int x = 0; x < product.itemAmount; ++x) {
			
			// Spawn item.
			Item item = product.itemDefinition.newInstance();
			
			// Take over the item.
			item.ownerId = user.id;

			// Apply state.
			item.state = purchaseData;
			
			// Run purchase hook.
			item.onPurchase(shipping);
		}

		// We finally succeeded! :)
		return shipping;
	}
	

	/**
	 * Created eagerly when the class loads. Its maps stay empty until reload() is called.
	 */
	private static final Catalog instance = new Catalog();
	/**
	 * Gets the instance of this Catalog.
	 */
	public static final Catalog getInstance() {
		return Catalog.instance;
	}
}
