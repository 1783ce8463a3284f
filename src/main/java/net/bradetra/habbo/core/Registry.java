package net.bradetra.habbo.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A thread-safe key to value table that keeps registration order.
 */
public final class Registry<K, V> {
	
	private final Map<K, V> entries = new LinkedHashMap<K, V>();
	
	/**
	 * Replaces any value already registered under the key.
	 */
	public synchronized void register(K key, V value) {
		entries.put(key, value);
	}
	
	public synchronized V remove(K key) {
		return entries.remove(key);
	}
	
	/**
	 * @return The value, or null if the key is not registered.
	 */
	public synchronized V lookup(K key) {
		return entries.get(key);
	}
	
	/**
	 * @return A copy of the entries, in registration order.
	 */
	public synchronized Iterable<Map.Entry<K, V>> getEntries() {
		return new ArrayList<Map.Entry<K, V>>(new LinkedHashMap<K, V>(entries).entrySet());
	}
	
	public RegistryAutoManageProxy<K, V> createProxy() {
		return new RegistryAutoManageProxy<K, V>(this);
	}
}
