package net.bradetra.habbo.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.bradetra.habbo.core.Logger;

/**
 * A named event. Listeners run in the order they were added; the first one that returns false
 * vetoes the event and the rest do not run.
 */
public final class Event {
	
	private final String name;
	private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();
	
	public Event(String name) {
		this.name = name;
	}
	
	public void addListener(EventListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(EventListener listener) {
		listeners.remove(listener);
	}
	
	public boolean fire(Object subject) {
		return fire(subject, null);
	}
	
	/**
	 * A listener that throws is logged and the others still run.
	 * @return False if a listener vetoed the event.
	 */
	public boolean fire(Object subject, Object args) {
		for (EventListener listener : listeners) {
			try {
				if (!listener.handle(subject, args))
					return false;
			}
			catch (Exception ex) {
				Logger.getInstance().error(name, "Error in event listener.", ex);
			}
		}
		return true;
	}
	
	@Override
	public String toString() {
		return name;
	}
}
