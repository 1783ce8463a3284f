/*
 * Sets the item's state to "1" when a room user steps on and to "0" when one steps off; other
 * avatar kinds leave the state unchanged.
 */
package vallalia.addons;

import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomUser;

public class WiredPressurePad extends Item
{
	@Override
	public void onAvatarStepOn(RoomAvatar avatar)
	{
		if(avatar instanceof RoomUser)
		{
			setState("1");
		}
		
		super.onAvatarStepOn(avatar);
	}
	
	@Override
	public void onAvatarStepOff(RoomAvatar avatar)
	{
		if(avatar instanceof RoomUser)
		{
			setState("0");
		}
		
		super.onAvatarStepOff(avatar);
	}
}
