/*
 * Fires when a user in the room says a phrase that exactly matches a trigger's text, and supplies
 * the speaker to the wired stack.
 */
package vallalia.triggers;

import vallalia.WiredTrigger;

import net.bradetra.habbo.events.EventListener;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.sessions.Session;

public class WiredUserSaysPhraseTrigger extends WiredTrigger
{
	private static final int PARAM_OWNERONLY = 0; // 0 = false, 1 = true
	
	@Override
	protected int getInterface()
	{
		return 0;
	}

	@Override
	protected int getAmountOfParams()
	{
		return 1;
	}

	@Override
	protected boolean suppliesUser()
	{
		return true;
	}

	public static class ChatHook implements EventListener
	{
		@Override
		public boolean handle(Object subject, Object args)
		{
			Session session = (Session)subject;
			String text = (String)args;

			for(Item item : session.getRoomInstance().getAllItems())
			{
				if(item instanceof WiredUserSaysPhraseTrigger)
				{
					WiredUserSaysPhraseTrigger wired = (WiredUserSaysPhraseTrigger)item;

					if(text.equals(wired.getText()))
					{
						// When the owner-only param is 1, only a speaker whose room user has
						// hasRoomOwner set can fire the trigger.
						if(wired.getParam(PARAM_OWNERONLY) == 0 || session.getRoomUser().hasRoomOwner)
						{
							session.sendWhisperNotif(text);
							wired.execute(session.getRoomUser());
							// Only the first qualifying trigger fires: its text is whispered back
							// to the speaker and false is returned, while true means that none
							// fired.
							return false;
						}
					}
				}
			}
			
			return true;
		}
	}
}
