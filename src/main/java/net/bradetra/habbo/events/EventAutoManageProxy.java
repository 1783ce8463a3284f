/*
 * Keeps listener and event pairs in two parallel lists, where index i of one matches index i of
 * the other, so load and unload can attach and detach each pair.
 */
package net.bradetra.habbo.events;

import java.util.ArrayList;
import java.util.List;

/**
 * Records listeners for events and attaches or detaches them all at once.
 */
public final class EventAutoManageProxy {
	
	private final List<EventListener> listeners = new ArrayList<EventListener>();
	private final List<Event> events = new ArrayList<Event>();
	private boolean loaded = false;
	
	public void add(EventListener listener, Event event) {
		listeners.add(listener);
		events.add(event);
	}
	
	public synchronized void load() {
		// Repeated load calls return here, so no listener is attached to its event twice.
		if (loaded)
			return;
		for (int i = 0; i < listeners.size(); i++)
			events.get(i).addListener(listeners.get(i));
		loaded = true;
	}
	
	public synchronized void unload() {
		for (int i = 0; i < listeners.size(); i++)
			events.get(i).removeListener(listeners.get(i));
		loaded = false;
	}
}
