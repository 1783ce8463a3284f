/*
 * Fires itself on a cycle. Each pulse arms a timeout of the pulses parameter when none is pending.
 * When the timeout expires, the trigger executes with no user, and the next pulse arms it again.
 */
package vallalia.triggers;

import vallalia.WiredTrigger;

public class WiredRepeatTrigger extends WiredTrigger {
	public static final int PARAM_PULSES = 0;
	
	@Override
	protected int getInterface() {
		return 0x6;
	}

	@Override
	protected int getAmountOfParams() {
		return 1;
	}

	@Override
	protected boolean suppliesUser() {
		return false;
	}

	@Override
	public boolean requiresPulse() {
		return true;
	}
	
	@Override
	protected void onTimeout() {
		// fire again
		execute(null);
	}
	
	@Override
	protected void onPulse() {
		super.onPulse();
		
		// continue fire cycle if not already active
		if (!hasTimeout()) {
			int pulses = getParam(PARAM_PULSES);
			// A value of 0 or less never arms the timeout, so the trigger stays idle.
			if (pulses > 0)
				setTimeout(pulses);
		}
	}

}
