package ralnero;

import java.util.ArrayList;
import java.util.List;

/**
 * A kind of subscription: what it costs and the rights, level and badges it gives.
 */
public final class Subscription {
	public String id;
	public String name;
	public int pricePerMonth;
	public byte specialRightsLevel;
	public List<String> rights = new ArrayList<String>();
	public List<String> badges = new ArrayList<String>();
}
