package net.bradetra.habbo.catalog;

import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.ItemDefinition;
import net.bradetra.habbo.users.User;

/**
 * Filled by Catalog.reload. Products kept there always have an itemDefinition; page may be null.
 */
public final class CatalogProduct {

	public int id;
	
	public int pageId;
	public CatalogPage page;
	
	public String code;
	
	public int itemDefinitionId;
	public ItemDefinition itemDefinition;
	public int itemAmount;
	
	public int costCredits;
	public int costPixels;
	public int costQuestPoints;
	
	public CatalogProduct() {
		// Nothing to do.
	}
	
	public final boolean isPhysicalItem() {
		// False when there is no definition. Otherwise true only for definition types 'S' and 'I'.
		return (this.itemDefinition != null && (this.itemDefinition.is(EItemFlags.FLOORITEM) || this.itemDefinition.is(EItemFlags.WALLITEM)));
	}
	public final char getType() {
		// Throws when itemDefinition is null. Catalog.reload never stores such a product.
		return this.itemDefinition.getType();
	}
	
	/**
	 * Returns a value indicating whether the given user can purchase this product.
	 */
	public boolean isPurchasableBy(User user) {
		
		// Check whether we're on an accessible page.
		if (this.page == null || !this.page.isAccessibleTo(user))
			return false;
		
		// Check for enough funds by the user.
		if (user.credits < this.costCredits || user.pixels < this.costPixels)
			return false;
		
		// All right.
		return true;
	}
}
