/*
 * Configures a wired trigger with one parameter that supplies no user. Nothing in this class fires
 * it.
 */
package vallalia.triggers;

import vallalia.WiredTrigger;

public class WiredGameScoreAchievedTrigger extends WiredTrigger {

	@Override
	protected int getInterface() {
		return 0xA;
	}

	@Override
	protected int getAmountOfParams() {
		return 1;
	}

	@Override
	protected boolean suppliesUser() {
		return false;
	}

}
