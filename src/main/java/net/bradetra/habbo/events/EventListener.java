package net.bradetra.habbo.events;

public interface EventListener {
	
	/**
	 * @param args Null when the event was fired without arguments.
	 * @return False to veto the event.
	 */
	public boolean handle(Object subject, Object args) throws Exception;
}
