/*
 * Fires a phrase trigger when someone chats. The nested hook gets the session as the subject and
 * the chat text as args. It finds the first trigger whose text equals the phrase exactly, whispers
 * the phrase back to the speaker, and executes that trigger with the speaker's room user.
 */
package net.bradetra.habbo.game.items.wired.triggers;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.items.Item;
import vallalia.WiredTrigger;
import net.bradetra.habbo.sessions.Session;

public class WiredUserSaysPhraseTrigger extends WiredTrigger {
	
	/**
	 * A nonzero value limits the trigger to users flagged hasRoomOwner. Other users skip to the
	 * next trigger with that phrase.
	 */
	private static final int PARAM_OWNERONLY = 0;
	
	@Override
	protected int getInterface() {
		return 0x0;
	}

	@Override
	protected int getAmountOfParams() {
		return 1;
	}

	@Override
	protected boolean suppliesUser() {
		return true;
	}
	
	public static class ChatHook implements EventListener {

		@Override
		public boolean handle(Object subject, Object args) {
			Session session = (Session) subject;
			String phrase = (String) args;
			for (Item item : session.getRoomInstance().getAllItems()) {
				if (item instanceof WiredUserSaysPhraseTrigger) {
					WiredUserSaysPhraseTrigger wired = (WiredUserSaysPhraseTrigger) item;
					if (phrase.equals(wired.getText())) {
						if (wired.getParam(PARAM_OWNERONLY) != 0 && !session.getRoomUser().hasRoomOwner)
							continue;
						
						session.sendWhisperNotif(phrase);
						wired.execute(session.getRoomUser());
						// Only the first trigger that qualifies runs. The hook returns false then,
						// and true when no trigger matched.
						return false;
					}
				}
			}
			return true;
		}
		
	}

}
