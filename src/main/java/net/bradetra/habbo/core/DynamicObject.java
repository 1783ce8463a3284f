package net.bradetra.habbo.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An object that carries named values that modules attach to it at runtime. Safe to use from
 * several threads.
 */
public abstract class DynamicObject {
	
	private final Map<String, Object> values = new ConcurrentHashMap<String, Object>();
	
	public Object get(String key) {
		return values.get(key);
	}
	
	public void set(String key, Object value) {
		values.put(key, value);
	}
	
	/**
	 * Sets a flag that has no value.
	 */
	public void set(String key) {
		values.put(key, Boolean.TRUE);
	}
	
	public boolean has(String key) {
		return values.containsKey(key);
	}
	
	/**
	 * @return True if the key was set.
	 */
	public boolean unset(String key) {
		return (values.remove(key) != null);
	}
}
