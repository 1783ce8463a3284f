/*
 * Checks calls for help, ticket handling, the moderator's user and room tools, sanctions, and chat
 * and remote commands, using a normal user and a moderator created per test. Results are read both
 * from the messages each client gets and from tables such as moderation_tickets, moderation_bans
 * and rooms. The ticket helper skips 530 messages until it finds the one for a given ticket, so
 * tests can wait for a ticket's latest state whatever else arrives. ChatlogService's queue is
 * processed by hand before any check that reads chat logs, and ModerationCenter's in-memory
 * tickets are touched directly where a test needs to reload tickets or move one back in time.
 */
package net.bradetra.habbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import net.bradetra.habbo.TestClient.Msg;
import net.bradetra.habbo.TestServer.TestUser;
import calrizo.ModerationCenter;
import norsaza.ChatlogService;

/**
 * The moderation module: calls for help, the moderator's tools, sanctions and the chat and remote
 * commands.
 */
public class ModerationTest {
	
	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}
	
	@Test
	public void callForHelpReachesModeratorsOnceAndIsWithdrawn() throws Exception {
		TestUser user = TestServer.createUser(1);
		TestUser mod = TestServer.createUser(2);
		try (TestClient u = TestClient.login(user.ticket)) {
			int roomId = u.createRoom("Help", "model_a");
			u.enterRoom(roomId, "");
			int ticketId;
			try (TestClient m = TestClient.login(mod.ticket)) {
				// The first call makes a ticket and the user gets 321 with 0; the second gets 1
				// and leaves the row count at one.
				u.send(453, "Someone is rude", 0, 2, 0);
				assertEquals(0, u.expect(321).readInt());
				// Only the open ticket (status 0) is read here, since this user made no other.
				ticketId = Integer.parseInt(TestServer.sqlValue("SELECT id FROM moderation_tickets WHERE user_id=? AND status=0", user.id));
				Msg ticket = ticket(m, ticketId);
				// The ticket's first field is 1 while it waits unpicked; the reporter's id and
				// name, the text, and the room id and name follow the skipped fields.
				assertEquals(1, ticket.readInt());
				ticket.readInt();
				assertEquals(2, ticket.readInt());
				ticket.readInt();
				ticket.readInt();
				assertEquals(user.id, ticket.readInt());
				assertEquals(user.name, ticket.readStr());
				assertEquals(0, ticket.readInt());
				ticket.readStr();
				assertEquals(0, ticket.readInt());
				ticket.readStr();
				assertEquals("Someone is rude", ticket.readStr());
				assertEquals(roomId, ticket.readInt());
				assertEquals("Help", ticket.readStr());
				
				u.send(453, "Again", 0, 2, 0);
				assertEquals(1, u.expect(321).readInt());
				assertEquals("1", TestServer.sqlValue("SELECT COUNT(*) FROM moderation_tickets WHERE user_id=?", user.id));
			}
			// A moderator who logs in after the call gets the 531 preset list first (-1, 2, then
			// the texts) and then the still-open ticket as a 530.
			try (TestClient m = TestClient.login(TestServer.newTicket(mod))) {
				Msg presets = m.expect(531);
				assertEquals(-1, presets.readInt());
				assertEquals(2, presets.readInt());
				assertEquals("Please keep the chat friendly.", presets.readStr());
				assertTrue(presets.body().contains("This room breaks the hotel rules."));
				assertEquals(1, ticket(m, ticketId).readInt());
				
				// The user withdraws with 238 and gets 320; the moderator sees the ticket's state
				// go to 0 and the row's status becomes 5.
				u.send(238);
				u.expect(320);
				assertEquals(0, ticket(m, ticketId).readInt());
				assertEquals("5", TestServer.sqlValue("SELECT status FROM moderation_tickets WHERE id=?", ticketId));
			}
		}
	}
	
	@Test
	public void moderatorPicksReleasesAndClosesTicketAndSeesItsChat() throws Exception {
		TestUser user = TestServer.createUser(1);
		TestUser mod = TestServer.createUser(2);
		try (TestClient u = TestClient.login(user.ticket); TestClient m = TestClient.login(mod.ticket)) {
			int roomId = u.createRoom("Shouting", "model_a");
			u.enterRoom(roomId, "");
			u.send(52, "He keeps shouting at me");
			u.expect(24);
			// The queue is processed now so the chat line is in the chatlog table before the call
			// for help and before the later UPDATE moves it.
			ChatlogService.getInstance().processQueue();
			u.send(453, "Look at the chat", 0, 1, 0);
			u.expect(321);
			int ticketId = Integer.parseInt(TestServer.sqlValue("SELECT id FROM moderation_tickets WHERE user_id=?", user.id));
			ticket(m, ticketId);
			
			// Picking with 450 sets the state to 2 and puts the picker's id and name after five
			// ints, a string, an int and a string.
			m.send(450, 0, ticketId);
			Msg picked = ticket(m, ticketId);
			assertEquals(2, picked.readInt());
			for (int i = 0; i < 5; i++)
				picked.readInt();
			picked.readStr();
			picked.readInt();
			picked.readStr();
			assertEquals(mod.id, picked.readInt());
			assertEquals(mod.name, picked.readStr());
			// Tickets are reloaded from the database, and a second moderator logging in afterwards
			// still sees state 2, so the pick is stored and not only held in memory.
			ModerationCenter.getInstance().loadPendingTickets();
			try (TestClient other = TestClient.login(TestServer.createUser(2).ticket)) {
				assertEquals(2, ticket(other, ticketId).readInt());
			}
			// Releasing with 451 puts the state back to 1 and clears the row to status 0 and
			// picker 0.
			m.send(451, 1, ticketId);
			assertEquals(1, ticket(m, ticketId).readInt());
			assertEquals("0 0", TestServer.sqlValue("SELECT CONCAT(status,' ',picker_id) FROM moderation_tickets WHERE id=?", ticketId));
			
			m.send(450, 0, ticketId);
			assertEquals(2, ticket(m, ticketId).readInt());
			// Closing with 452 and 2 sends the reporter a 540 with 2, drops the ticket from the
			// moderator's view (0) and stores status 3.
			m.send(452, 2, 0, ticketId);
			assertEquals(2, u.expect(540).readInt());
			assertEquals(0, ticket(m, ticketId).readInt());
			assertEquals("3", TestServer.sqlValue("SELECT status FROM moderation_tickets WHERE id=?", ticketId));
			
			// Reviewed a day after the report: the chat around the report is shown.
			TestServer.sql("UPDATE chatlog SET timestamp=timestamp - INTERVAL 1 DAY WHERE room_id=?", roomId);
			// The in-memory ticket is moved back by 86400000 ms, 24 hours, matching the one-day
			// shift of the chat rows, so both stay the same distance apart.
			ModerationCenter.getInstance().getTicket(ticketId).timestamp -= 86400000L;
			m.send(457, ticketId);
			Msg chat = m.expect(534);
			assertEquals(ticketId, chat.readInt());
			assertEquals(user.id, chat.readInt());
			assertEquals(0, chat.readInt());
			assertEquals(ticketId, chat.readInt());
			assertFalse(chat.readBool());
			assertEquals(roomId, chat.readInt());
			assertEquals("Shouting", chat.readStr());
			assertEquals(1, chat.readInt());
			assertEquals("He keeps shouting at me", chatLine(chat, user));
		}
	}
	
	@Test
	public void userInfoChatlogsVisitsAndRoomTool() throws Exception {
		TestUser user = TestServer.createUser(1);
		TestUser mod = TestServer.createUser(2);
		// Seeds two tickets with statuses 3 and 2, one caution by the moderator and one ban that
		// ran out a day ago; the four counts checked later (2, 1, 1, 1) come from these rows.
		TestServer.sql("INSERT INTO moderation_tickets(user_id,status) VALUES (?,3),(?,2)", user.id, user.id);
		TestServer.sql("INSERT INTO system_actionlog(issuer_id,action,target_id,message) VALUES (?,'caution',?,'x')", mod.id, user.id);
		TestServer.sql("INSERT INTO moderation_bans(user_id,message,expires_at) VALUES (?,'old',NOW() - INTERVAL 1 DAY)", user.id);
		try (TestClient u = TestClient.login(user.ticket); TestClient m = TestClient.login(mod.ticket)) {
			int firstRoom = u.createRoom("Logged", "model_a");
			u.enterRoom(firstRoom, "");
			u.send(52, "hello log");
			u.expect(24);
			int secondRoom = u.createRoom("Second", "model_a");
			u.enterRoom(secondRoom, "");
			u.send(52, "second room");
			u.expect(24);
			// Both lines are flushed to the chatlog table before any log is asked for.
			ChatlogService.getInstance().processQueue();
			
			m.send(454, user.id);
			Msg info = m.expect(533);
			assertEquals(user.id, info.readInt());
			assertEquals(user.name, info.readStr());
			info.readInt();
			info.readInt();
			assertTrue(info.readBool());
			assertEquals(2, info.readInt());
			assertEquals(1, info.readInt());
			assertEquals(1, info.readInt());
			assertEquals(1, info.readInt());
			
			m.send(455, user.id);
			Msg userLog = m.expect(536);
			assertEquals(user.id, userLog.readInt());
			assertEquals(user.name, userLog.readStr());
			// Visits are keyed by room id, so the check does not depend on the order the rooms are
			// listed.
			Map<Integer, String> said = new HashMap<Integer, String>();
			for (int visits = userLog.readInt(), i = 0; i < visits; i++) {
				assertFalse(userLog.readBool());
				int roomId = userLog.readInt();
				userLog.readStr();
				assertEquals(1, userLog.readInt());
				said.put(roomId, chatLine(userLog, user));
			}
			assertEquals(2, said.size());
			assertEquals("hello log", said.get(firstRoom));
			assertEquals("second room", said.get(secondRoom));
			
			m.send(456, 0, firstRoom);
			Msg roomLog = m.expect(535);
			assertFalse(roomLog.readBool());
			assertEquals(firstRoom, roomLog.readInt());
			assertEquals("Logged", roomLog.readStr());
			assertEquals(1, roomLog.readInt());
			assertEquals("hello log", chatLine(roomLog, user));
			
			m.send(458, user.id);
			Msg visits = m.expect(537);
			assertEquals(user.id, visits.readInt());
			assertEquals(user.name, visits.readStr());
			assertEquals(2, visits.readInt());
			for (int i = 0; i < 2; i++) {
				assertFalse(visits.readBool());
				int roomId = visits.readInt();
				assertEquals(roomId == firstRoom ? "Logged" : "Second", visits.readStr());
				// Java evaluates arguments left to right, so the hour is read before the minute.
				assertNow(visits.readInt(), visits.readInt());
			}
			
			m.send(459, secondRoom);
			Msg tool = m.expect(538);
			assertEquals(secondRoom, tool.readInt());
			// The room tool reports one user in the room, followed by that user's id and name.
			assertEquals(1, tool.readInt());
			assertTrue(tool.readBool());
			assertEquals(user.id, tool.readInt());
			assertEquals(user.name, tool.readStr());
			assertEquals(secondRoom, tool.readInt());
			assertEquals("Second", tool.readStr());
			tool.readStr();
			assertEquals(0, tool.readInt());
			assertFalse(tool.readBool());
		}
	}
	
	@Test
	public void roomAlertsLockRenameAndKick() throws Exception {
		TestUser user = TestServer.createUser(1);
		TestUser mod = TestServer.createUser(2);
		try (TestClient u = TestClient.login(user.ticket); TestClient m = TestClient.login(mod.ticket)) {
			int roomId = u.createRoom("Rowdy", "model_a");
			u.enterRoom(roomId, "");
			m.enterRoom(roomId, "");
			
			// Alert type 3 reaches the user as a 139 and type 1 as a 161.
			m.send(200, 0, 3, "Calm down");
			assertEquals("Calm down", u.expect(139).readStr());
			m.send(200, 0, 1, "Room notice");
			assertEquals("Room notice", u.expect(161).readStr());
			
			// Closing with three true flags kicks the user (18), answers the moderator with 456
			// and the room id, and stores state 1 with the fixed name and description.
			m.send(460, roomId, true, true, true);
			u.expect(18);
			assertEquals(roomId, m.expect(456).readInt());
			assertEquals("1|Inappropriate to hotel management|This room was closed by a moderator.",
					TestServer.sqlValue("SELECT CONCAT_WS('|',state,name,description) FROM rooms WHERE id=?", roomId));
			// No 18 reaches the moderator within 300 ms, so the moderator is not removed with the
			// others.
			assertNull(m.poll(18, 300));
		}
	}
	
	@Test
	public void userCautionMessageKickAndBanUntilItExpires() throws Exception {
		TestUser user = TestServer.createUser(1);
		TestUser mod = TestServer.createUser(2);
		try (TestClient u = TestClient.login(user.ticket); TestClient m = TestClient.login(mod.ticket)) {
			u.enterRoom(u.createRoom("Sanctions", "model_a"), "");
			
			m.send(461, user.id, "First warning");
			assertEquals("First warning", u.expect(139).readStr());
			m.send(462, user.id, "Hello there");
			assertEquals("Hello there", u.expect(161).readStr());
			m.send(463, user.id, "Out you go");
			u.expect(18);
			assertEquals("Out you go", u.expect(139).readStr());
			
			// A ban with 2 sends the reason in a 35 and drops the connection; the expiry rounds to
			// 120 minutes from now.
			m.send(464, user.id, "Bad behaviour", 2);
			assertTrue(u.expect(35).body().contains("Bad behaviour"));
			assertTrue(u.closedByServer());
			assertEquals("120", TestServer.sqlValue("SELECT ROUND(TIMESTAMPDIFF(SECOND,NOW(),expires_at)/60) FROM moderation_bans WHERE user_id=?", user.id));
		}
		// The client is not made through login, so it sends 206 and the ticket in 415 itself; the
		// banned user's login is refused with the same 35 and a closed connection.
		try (TestClient u = new TestClient()) {
			u.send(206);
			u.send(415, TestServer.newTicket(user));
			assertTrue(u.expect(35).body().contains("Bad behaviour"));
			assertTrue(u.closedByServer());
		}
		// Once the expiry is a minute in the past, a normal login goes through.
		TestServer.sql("UPDATE moderation_bans SET expires_at=NOW() - INTERVAL 1 MINUTE WHERE user_id=?", user.id);
		TestClient.login(TestServer.newTicket(user)).close();
	}
	
	@Test
	public void chatAndRemoteCommandsAlertAndKick() throws Exception {
		TestUser user = TestServer.createUser(1);
		TestUser mod = TestServer.createUser(2);
		try (TestClient u = TestClient.login(user.ticket); TestClient m = TestClient.login(mod.ticket)) {
			int roomId = m.createRoom("Commands", "model_a");
			m.enterRoom(roomId, "");
			u.enterRoom(roomId, "");
			
			m.send(52, ":alert " + user.name + " Watch your language");
			assertEquals("Watch your language", u.expect(139).readStr());
			m.send(52, ":kick " + user.name + " Take a break");
			u.expect(18);
			assertEquals("Take a break", u.expect(139).readStr());
			u.enterRoom(roomId, "");
			m.send(52, ":roomalert Hotel closes soon");
			assertEquals("Hotel closes soon", u.expect(139).readStr());
			m.send(52, ":roomkick Cleaning up");
			u.expect(18);
			assertEquals("Cleaning up", u.expect(139).readStr());
			assertNull(m.poll(18, 300));
			
			u.enterRoom(roomId, "");
			// Clearing first makes sure the 24 read next is the user's line and not an earlier
			// message.
			m.clear();
			// A normal user's ":alert" is not run as a command: it is said as plain chat, and the
			// moderator gets no 139.
			u.send(52, ":alert " + mod.name + " hi");
			Msg said = m.expect(24);
			said.readInt();
			assertEquals(":alert " + mod.name + " hi", said.readStr());
			assertNull(m.poll(139, 300));
			
			// Each remote line is the command word, a space, then the issuer id, the target user
			// or room id and the text, separated by tabs.
			ServerTest.remote("ALERT " + mod.id + "\t" + user.id + "\tRemote alert");
			assertEquals("Remote alert", u.expect(139).readStr());
			ServerTest.remote("KICK " + mod.id + "\t" + user.id + "\tRemote kick");
			u.expect(18);
			assertEquals("Remote kick", u.expect(139).readStr());
			u.enterRoom(roomId, "");
			ServerTest.remote("ROOMALERT " + mod.id + "\t" + roomId + "\tRemote room alert");
			assertEquals("Remote room alert", u.expect(139).readStr());
			ServerTest.remote("ROOMKICK " + mod.id + "\t" + roomId + "\tRemote room kick");
			u.expect(18);
			assertEquals("Remote room kick", u.expect(139).readStr());
		}
	}
	
	/**
	 * Reads 530 messages until one's first int equals ticketId; that int has been read, so the
	 * caller starts at the next field.
	 */
	private static Msg ticket(TestClient client, int ticketId) throws IOException {
		while (true) {
			Msg msg = client.expect(530);
			if (msg.readInt() == ticketId)
				return msg;
		}
	}
	
	/**
	 * Reads a chat log line (hour, minute, user id, name, text) said just now by the user.
	 */
	private static String chatLine(Msg log, TestUser user) {
		assertNow(log.readInt(), log.readInt());
		assertEquals(user.id, log.readInt());
		assertEquals(user.name, log.readStr());
		return log.readStr();
	}
	
	/**
	 * Compares times in minutes of the day, wrapping at 1440: a line at 23:59 read at 00:00 gives
	 * (0 - 1439 + 1440) % 1440 = 1, which passes.
	 */
	private static void assertNow(int hour, int minute) {
		Calendar now = Calendar.getInstance();
		int diff = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) - hour * 60 - minute + 1440) % 1440;
		assertTrue(hour + ":" + minute, diff <= 1);
	}
}
