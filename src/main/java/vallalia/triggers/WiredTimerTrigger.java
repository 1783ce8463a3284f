/*
 * Counts pulses in elapsed for the elapsed-time conditions. reset() sets the count to zero and
 * arms a single timeout of the pulses parameter. When that timeout expires, the trigger executes
 * with no user.
 */
package vallalia.triggers;

import vallalia.WiredTrigger;

public class WiredTimerTrigger extends WiredTrigger {
	public static final int PARAM_PULSES = 0;
	
	@Override
	protected int getInterface() {
		return 3;
	}

	@Override
	protected int getAmountOfParams() {
		return 1;
	}

	@Override
	protected boolean suppliesUser() {
		return false;
	}
	
	private int elapsed;
	
	@Override
	protected void onTimeout() {
		execute(null);
	}
	
	@Override
	protected void onPulse() {
		elapsed += 1;
	}
	
	/**
	 * Clearing before arming leaves one pending timeout at most. With the parameter at 0 or less,
	 * no timeout is set and only the count runs.
	 */
	public void reset() {
		elapsed = 0;
		clearTimeout();
		if (getParam(PARAM_PULSES) > 0)
			setTimeout(getParam(PARAM_PULSES));
	}
	
	public final int getElapsedTime() {
		return elapsed;
	}

}
