package net.bradetra.habbo.storage;

/**
 * Marks whether the database takes work: opened at start, closed at shutdown before the
 * connections close. Statements themselves run synchronously, in the order they are given.
 */
public final class QueryQueue {
	
	private volatile boolean open = false;
	
	public boolean open() {
		open = true;
		return true;
	}
	
	public void close() {
		open = false;
	}
}
