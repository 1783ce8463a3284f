package net.bradetra.habbo.util;

import net.bradetra.habbo.habbod;

/**
 * The Flash socket policy sent to a client that asks for it.
 */
public final class CrossdomainPolicy {
	
	/**
	 * @return The policy XML allowing the game port from any domain, ended by the NUL byte Flash
	 * expects.
	 */
	public static String getXml() {
		int port = habbod.getInstance().getProperties().getInt("net.portnumber", 1337);
		return "<?xml version=\"1.0\"?>\r\n"
			+ "<cross-domain-policy>\r\n"
			+ "<allow-access-from domain=\"*\" to-ports=\"" + port + "\" />\r\n"
			+ "</cross-domain-policy>\0";
	}
}
