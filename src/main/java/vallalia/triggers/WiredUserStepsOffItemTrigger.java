/*
 * Configures a wired trigger with no parameters that supplies the acting user. It shares interface
 * 1 with the step-on and toggle triggers.
 */
package vallalia.triggers;

import vallalia.WiredTrigger;

public class WiredUserStepsOffItemTrigger extends WiredTrigger {

	@Override
	protected int getInterface() {
		return 0x1;
	}

	@Override
	protected int getAmountOfParams() {
		return 0;
	}

	@Override
	protected boolean suppliesUser() {
		return true;
	}

}
