/*
 * Wraps a stored bot definition as an avatar in a room and hands the chat it hears to a script
 * loaded for that bot. The script stays open from construction until invalidate.
 */
package net.bradetra.habbo.game.rooms.bots;

import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.instances.RoomAvatar;
import net.bradetra.habbo.rooms.instances.RoomHuman;
import net.bradetra.habbo.util.ScriptHandler;

/**
 * A virtual user, managed by the server.
 * 
 */
public class RoomBot extends RoomHuman {
	private Bot	bot;

	private ScriptHandler script;

	public RoomBot(Bot bot) {
		this.bot = bot;

		// Each bot instance loads its own copy of the same script path, and destroys that copy on
		// invalidate.
		this.script = ScriptHandler.loadScript("bots/simple");
	}

	public Bot getInfo() {
		return this.bot;
	}

	@Override
	protected void onChatFromAvatar(RoomAvatar speaker, String message,
			boolean isShout) {
		// Only the bot, the speaker and the text reach the script; the shout flag is dropped.
		this.script.call("onChat", this, speaker, message);
	}

	@Override
	public void invalidate() {
		// The script lives as long as the bot is in the room.
		super.invalidate();
		// The script is destroyed after the base invalidation, so it is gone once the bot counts
		// as invalidated.
		this.script.destroy();
	}

	// net.bradetra.habbo.communication.messages.outgoing.SerializableObject
	@Override
	public void serialize(ServerMessage message) {
		message.appendInt(bot.id);
		message.appendStr(bot.name);
		message.appendStr(bot.motto);
		message.appendStr(bot.figure);
		message.appendInt(this.avatarId);

		message.appendInt(tile.x);
		message.appendInt(tile.y);
		message.appendStr(tile.height);

		message.appendInt(4);
		message.appendInt(3);
	}

	// net.bradetra.habbo.rooms.instances.RoomAvatar
	@Override
	public String getAvatarKey() {
		// The "b" prefix keeps bot keys apart from user keys, which use "u" with the user id.
		return "b" + this.bot.id;
	}
}
