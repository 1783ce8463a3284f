/*
 * Holds a room event's details, writes them into server messages and decides whether a session may
 * create an event. serialize and createMsg emit the same fields in the same order.
 * canCreateRoomEvent relies on the "event" attribute that RoomEventManager.addEvent stores on the
 * owner's session and on the room instance.
 */
package net.bradetra.habbo.game.rooms.navigator;

import net.bradetra.habbo.communication.messages.outgoing.SerializableObject;
import net.bradetra.habbo.communication.messages.outgoing.ServerMessage;
import net.bradetra.habbo.rooms.Room;
import net.bradetra.habbo.sessions.Session;

public final class RoomEvent implements SerializableObject {

	public static final int ERROR_NONE = 0,
							ERROR_NOT_IN_ROOM = 1,
							ERROR_NOT_ROOM_OWNER = 2,
							ERROR_INCOMPATIBLE_ROOMSTATE = 3,
							ERROR_EVENTS_DISABLED = 4,
							ERROR_ALREADY_EVENT_HERE = 5,
							ERROR_ALREADY_EVENT_USER = 6;
	
	public String name, description;
	public int categoryId;
	public String[] tags;
	public Room room;
	public String startTime;
	
	@Override
	public void serialize(ServerMessage msg) {
		msg.appendStr(this.room.ownerId);
		msg.appendStr(this.room.name);
		msg.appendStr(this.room.id);
		msg.appendInt(this.categoryId);
		msg.appendStr(this.name);
		msg.appendStr(this.description);
		msg.appendStr(this.startTime);
		msg.appendStrList(this.tags);
	}
	
	/**
	 * Checks run in order and the first failure decides the result. The room check comes first
	 * because the later checks call getRoomInstance. A session that is not the owner and already
	 * hosts an event gets ERROR_NOT_ROOM_OWNER.
	 */
	public static int canCreateRoomEvent(Session session)
	{
		if (!session.inRoom())
		{
			return ERROR_NOT_IN_ROOM;
		}
		else if (session.getUser().id != session.getRoomInstance().getInfo().ownerId)
		{
			return ERROR_NOT_ROOM_OWNER;
		}
		else if (session.getRoomInstance().getInfo().state != 0)
		{
			return ERROR_INCOMPATIBLE_ROOMSTATE;
		}
		else if (session.getRoomInstance().has("event"))
		{
			return ERROR_ALREADY_EVENT_HERE;
		}
		else if (session.has("event"))
		{
			return ERROR_ALREADY_EVENT_USER;
		}
		else
		{
			return ERROR_NONE;
		}
	}
	
	public static ServerMessage createMsg(RoomEvent event)
	{
		ServerMessage msg = new ServerMessage(370);
		
		// A null event writes only the "-1" string in place of the whole field sequence.
		if (event == null)
		{
			msg.appendStr("-1");
		}
		else
		{
			msg.appendStr(event.room.ownerId);
			msg.appendStr(event.room.name);
			msg.appendStr(event.room.id);
			msg.appendInt(event.categoryId);
			msg.appendStr(event.name);
			msg.appendStr(event.description);
			msg.appendStr(event.startTime);
			msg.appendStrList(event.tags);
		}
		
		return msg;
	}
}
