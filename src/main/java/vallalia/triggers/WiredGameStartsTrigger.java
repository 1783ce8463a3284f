/*
 * Configures a wired trigger with no parameters that supplies no user. Nothing in this class fires
 * it.
 */
package vallalia.triggers;

import vallalia.WiredTrigger;

public class WiredGameStartsTrigger extends WiredTrigger{

	@Override
	protected int getInterface() {
		return 0x8;
	}

	@Override
	protected int getAmountOfParams() {
		return 0;
	}

	@Override
	protected boolean suppliesUser() {
		return false;
	}

}
