package net.bradetra.habbo.catalog;

import java.util.ArrayList;
import java.util.List;

import net.bradetra.habbo.users.User;

/**
 * Node of the page tree. pages holds child pages and products holds products; both are filled by
 * Catalog.reload.
 */
public final class CatalogPage {

	public int id;
	/**
	 * A value above 0 names the parent page. A value of -1 marks an index page.
	 */
	public int parentId;
	
	public String name;
	public String requiredRight;
	public boolean isEnabled;
	public boolean isCategory;
	public int iconColor;
	public int iconImage;
	
	public String layout;
	public String headlineImage;
	public String teaserImage;
	public String specialImage;
	public String text1;
	public String text2;
	public String details;
	public String teaserText;

	public List<CatalogPage> pages;
	public List<CatalogProduct> products;

	public CatalogPage() {
		this.pages = new ArrayList<CatalogPage>();
		this.products = new ArrayList<CatalogProduct>();
	}

	/**
	 * user must not be null. Pages without a right get "default", so the user needs that right
	 * too.
	 */
	public boolean isVisibleTo(User user) {

		// Page must be enabled.
		if (!this.isEnabled)
			return false;

		// Check for required rights.
		if (!user.rights.contains(this.requiredRight))
			return false;

		// All right.
		return true;
	}
	/**
	 * Accessible means visible and not a category.
	 */
	public boolean isAccessibleTo(User user) {
		
		// Category pages are never accessible.
		if (this.isCategory)
			return false;
		
		// Only returns true if isVisibleTo returns true.
		if (!this.isVisibleTo(user))
			return false;
		
		// All right.
		return true;
	}
}
