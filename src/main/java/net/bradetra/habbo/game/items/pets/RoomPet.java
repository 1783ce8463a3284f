/*
 * Wraps a stored Pet as a room avatar that reacts to its owner's chat and moves on each pulse.
 * onChatFromAvatar turns owner messages that begin with the pet's name into statuses, goals or
 * targets remembered under the keys "follow" and "tv", and pulse acts on those keys.
 * syncAndSaveLocationInfo copies the room and position back into the Pet before saving.
 */
package net.bradetra.habbo.game.items.pets;

import jalnevia.Pet;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.items.EItemFlags;
import net.bradetra.habbo.items.Item;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.util.GameUtil;

public final class RoomPet extends RoomAvatar
{
    private Pet pet;

    public RoomPet(Pet pet)
    {
        super();

        this.pet = pet;

        // Pets walk only on open tiles; types 9 and 14 may also enter tiles flagged WATER, such as
        // those set by TriggerEffectItem.
        this.pathfindingAllowedOn = RoomTile.OPEN;

        if (this.pet.type == 9 || this.pet.type == 14)
            this.pathfindingAllowedOn |= RoomTile.WATER;
    }

	public Pet getInfo()
	{
		return this.pet;
	}

	public void syncAndSaveLocationInfo()
	{
		// A pet outside a room is saved with room 0 at 0,0,0, the room id that PetInventory.reload
		// selects.
		if (this.getRoom() != null)
		{
			this.pet.roomId = this.getRoom().getInfo().id;
			this.pet.x = this.tile.x;
			this.pet.y = this.tile.y;
			this.pet.z = this.tile.height;
		}
		else
		{
			this.pet.roomId = 0;
			this.pet.x = 0;
			this.pet.y = 0;
			this.pet.z = 0.0f;
		}

		this.pet.save();
	}

	@Override
	protected void onChatFromAvatar(RoomAvatar from, String text, boolean isShout)
	{
        // Only chat from the owning user is handled; any other avatar is ignored.
        if (!(from instanceof RoomUser))
            return;

        RoomUser user = (RoomUser)from;
        if (user.getInfo().id != this.getInfo().ownerId)
            return;

        text = text.toLowerCase();
        boolean isCommand = text.startsWith(this.getInfo().name.toLowerCase());

        // Owner chat that is not a command only turns the pet toward the speaker, with true as
        // lookTo's second argument instead of the false used for commands.
        if (!isCommand)
        {
            this.lookTo(from.getTile(), true);
            return;
        }

        this.lookTo(from.getTile(), false);
        PetUtil.handlePetCommand(this, user, text);

        // Statuses are cleared so that a new pose replaces the old one. Keywords are tested in
        // order and the first match wins, so text containing both ga and zit sends the pet
        // walking.
        this.statuses.clear();

        if (text.contains("ga"))
        {
        	// The goal is a random tile within the model's maximum x and y.
        	int x = GameUtil.getRandomInt(0, this.getRoom().getModel().getMaxX());
        	int y = GameUtil.getRandomInt(0, this.getRoom().getModel().getMaxY());
			this.setGoal(this.getRoom().getMap().getTile(x, y));
        }
        else if (text.contains("zit"))
        	this.addStatus("sit", Float.toString(0.0f));
        else if (text.contains("lig"))
        	this.addStatus("lay", Float.toString(0.0f));
        else if (text.contains("spring"))
        	this.addStatus("jmp");
        else if (text.contains("rol"))
            this.addStatus("rll");
        else if (text.contains("zwaai"))
            this.addStatus("wav");
        else if (text.contains("staan"))
            this.addStatus("stn");
        else if (text.contains("hier"))
        {
        	int x = from.tile.x;
            int y = from.tile.y;

            // The target is the tile the speaker faces: rotation 0 gives y-1, 2 gives x+1, 4 gives
            // y+1 and 6 gives x-1, while odd rotations use the speaker's own tile.
            if (from.bodyRotation == 0)
                y--;
            else if (from.bodyRotation == 2)
                x++;
            else if (from.bodyRotation == 4)
                y++;
            else if (from.bodyRotation == 6)
                x--;

            this.setGoal(this.getRoom().getMap().getTile(x, y));
        }
        else if (text.contains("smeek"))
        {
        	// do nothing..
        }
        else if (text.contains("dood"))
        	this.addStatus("ded", Float.toString(this.pet.z));
        else if (text.contains("blijf"))
        {
        	// do nothing..
        }
        else if (text.contains("volg"))
        {
        	// Because of the contains checks, a message with both volg and stop ends following
        	// instead of starting it.
        	if (text.contains("stop"))
        		this.unset("follow");
        	else
        		this.set("follow", from);
        }
        else if (text.contains("tv"))
        {
            Item tv = null;

            // The first floor item whose sprite contains tv is chosen; if there is none, the pet
            // says so and no goal is set.
            for (Item item : this.getRoom().getItems(EItemFlags.FLOORITEM))
            {
                if (item.definition.sprite.contains("tv"))
                {
                    tv = item;
                    break;
                }
            }

            if (tv == null)
            {
                this.chat("Er is geen tv...", false);
                return;
            }

            this.set("tv", tv);
            this.setGoal(tv.getTileInFront());
        }
		else if (text.contains("dans"))
			this.addStatus("dnc");
	}

    @Override
    public void pulse()
    {
    	// Once the path has run out at the tv's front tile, the pet faces the tv, chats once and
    	// drops the target; if it stopped elsewhere, the target stays.
    	if (this.path.isEmpty() && this.has("tv"))
    	{
    		Item dest = (Item) this.get("tv");

    		if (this.at(dest.getTileInFront()))
    		{
    			this.lookTo(dest.getTile(), false);
    			this.chat("*kijkt porno*", false);
    			this.unset("tv");
    		}
    	}

        if (this.has("follow"))
        {
            RoomAvatar follow = (RoomAvatar)this.get("follow");

            // The goal is the tile behind the followed avatar, reset on every pulse: facing
            // rotation 2 from (5,5) gives (4,5), and rotation 7 leaves the avatar's own tile.
            int x = follow.tile.x;
            int y = follow.tile.y;

            if (follow.bodyRotation == 0)
                y++;
            else if (follow.bodyRotation == 1)
            {
                y++;
                x--;
            }
            else if (follow.bodyRotation == 2)
                x--;
            else if (follow.bodyRotation == 3)
            {
                x--;
                y--;
            }
            else if (follow.bodyRotation == 4)
                y--;
            else if (follow.bodyRotation == 5)
            {
                y--;
                x++;
            }
            else if (follow.bodyRotation == 6)
                x++;

            this.setGoal(this.getRoom().getMap().getTile(x, y));
        }
    }

    @Override
    public void serialize(ServerMessage msg)
    {
        // Fields are written in a fixed order; the empty string and the ints 4, 2 and 0 are the
        // same for every pet.
        msg.appendInt(this.pet.id);
        msg.appendStr(this.pet.name);
        msg.appendStr("");
        msg.appendStr(this.pet.getFigure());
        msg.appendInt(this.avatarId);
        msg.appendInt(this.tile.x);
        msg.appendInt(this.tile.y);
        msg.appendStr(this.tile.height);
        msg.appendInt(4);
        msg.appendInt(2);
        msg.appendInt(0);
    }

    @Override
    public String getAvatarKey()
    {
    	// The key is "p" followed by the pet id, so pet 12 gives "p12".
    	return new StringBuilder("p").append(this.pet.id).toString();
    }
}
