package net.bradetra.habbo.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The server settings, read from a java.util.Properties file.
 */
public final class PropertiesBox {
	
	private Properties props = new Properties();
	
	/**
	 * Replaces the current settings with the file's; keeps them when the file cannot be read.
	 */
	public boolean load(String path) {
		Properties loaded = new Properties();
		try (InputStream in = new FileInputStream(path)) {
			loaded.load(in);
		}
		catch (IOException ex) {
			return false;
		}
		props = loaded;
		return true;
	}
	
	public int size() {
		return props.size();
	}
	
	public String get(String key, String def) {
		return props.getProperty(key, def);
	}
	
	/**
	 * The default is returned for a missing or non-numeric value.
	 */
	public int getInt(String key, int def) {
		try {
			return Integer.parseInt(props.getProperty(key, "").trim());
		}
		catch (NumberFormatException ex) {
			return def;
		}
	}
}
