package net.bradetra.habbo.rooms.instances;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;

/**
 * An "animal" capable of interact with the room (pick stuff up, handle effects,
 * etc).
 * 
 */
public abstract class RoomHuman extends RoomAvatar {
	/** Has this user been idling for a long while? */
	public boolean isAsleep;

	/** Current dance id, 0 if not dancing */
	public int danceId;

	/** Item being carried (0 if none) */
	public int carryItemId;

	/** Redo timer */
	public int carryItemTimer;

	private int roomEffectId;

	private int ownEffectId;

	/**
	 * A positive id starts a 240-pulse carry timer; 0 or less clears it. The change is broadcast
	 * even when nothing changed.
	 */
	public void carryItem(int itemId) {
		this.carryItemId = itemId;
		if (itemId > 0) {
			this.carryItemTimer = 240;
		} else {
			this.carryItemTimer = 0;
		}

		ServerMessage msg = new ServerMessage(482);
		msg.appendInt(this.avatarId);
		msg.appendInt(this.carryItemId);
		this.getRoom().broadcast(msg);
	}

	public void stopCarryItem() {
		this.carryItem(0);
	}

	/**
	 * Room and own effects are stored apart; the client is shown the room effect while it is above
	 * 0, otherwise the own effect.
	 */
	public void setEffect(int effectId, boolean ownEffect) {
		if (ownEffect) {
			ownEffectId = effectId;
		} else {
			roomEffectId = effectId;
		}

		// Send message
		ServerMessage msg = new ServerMessage(485);
		msg.appendInt(this.avatarId);
		msg.appendInt(this.getCurrentEffect());
		msg.appendBool(false); // unknown
		this.getRoom().broadcast(msg);
	}

	/**
	 * Returns current effect being worn/handled
	 * 
	 * @return room effect if not 0 otherwise wardrobe effect
	 */
	public int getCurrentEffect() {
		return (roomEffectId > 0) ? roomEffectId : ownEffectId;
	}
}
