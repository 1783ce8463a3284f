package net.bradetra.habbo.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records entries for a registry and registers or unregisters them all at once.
 */
public final class RegistryAutoManageProxy<K, V> {
	
	private final Registry<K, V> registry;
	private final Map<K, V> entries = new LinkedHashMap<K, V>();
	
	RegistryAutoManageProxy(Registry<K, V> registry) {
		this.registry = registry;
	}
	
	/**
	 * Only records the entry; load() registers it.
	 */
	public void add(K key, V value) {
		entries.put(key, value);
	}
	
	public void load() {
		for (Map.Entry<K, V> entry : entries.entrySet())
			registry.register(entry.getKey(), entry.getValue());
	}
	
	/**
	 * Removes only the entries that still hold this proxy's value.
	 */
	public void unload() {
		for (Map.Entry<K, V> entry : entries.entrySet()) {
			if (registry.lookup(entry.getKey()) == entry.getValue())
				registry.remove(entry.getKey());
		}
	}
}
