package net.bradetra.habbo.access;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines a role (access rights collection).
 */
public final class UserRole
{
	/**
	 * Role id.
	 */
	public int id;

	/**
	 * Role name.
	 */
	public String name;
	
	/**
	 * Role level.
	 */
	public int level;
	
	/**
	 * List of rights.
	 */
	public List<String> rights = new ArrayList<String>();
}
