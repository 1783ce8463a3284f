/*
 * Drives a running game server through real socket clients to check room behaviour end to end:
 * entering and leaving, access rules, walking, chat and its commands, idle handling, rights and
 * profile updates. Each test creates its own users and rooms, logs them in through TestClient,
 * sends numbered messages and asserts on the numbered replies. Some tests also check the database
 * with TestServer.sqlValue or reach into the in-process SessionManager. Replies are matched by
 * type, so messages of other types that arrive in between stay queued and do not break an expect.
 */
package net.bradetra.habbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;

import net.bradetra.habbo.TestClient.Msg;
import net.bradetra.habbo.TestClient.Status;
import net.bradetra.habbo.TestServer.TestUser;
import net.bradetra.habbo.rooms.instances.RoomUser;
import net.bradetra.habbo.sessions.SessionManager;

/**
 * Entering rooms, walking, chatting, chat commands, rights and user updates in rooms.
 */
public class RoomTest {
	
	/**
	 * The server is started once for the class and all tests share it, so each test makes fresh
	 * users and rooms instead of relying on earlier state.
	 */
	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}
	
	@Test
	public void secondUserSeesFirstAndLeavingWalksToTheDoor() throws Exception {
		TestUser owner = TestServer.createUser(1);
		TestUser guest = TestServer.createUser(1);
		try (TestClient a = TestClient.login(owner.ticket); TestClient b = TestClient.login(guest.ticket)) {
			int roomId = a.createRoom("Meeting", "model_a");
			a.enterRoom(roomId, "");
			
			// Entering goes step by step here instead of through enterRoom, so each reply can be
			// checked along the way.
			b.send(391, roomId, "");
			assertEquals("/client/private/" + roomId + "/id", b.expect(166).readStr());
			b.expect(69);
			b.send(390);
			assertTrue(b.expect(31).readStr().startsWith("xxx0xxxx\r"));
			b.expect(470);
			b.send(126);
			// The first 28 that b receives must name the owner; the second is read as b's own
			// entry, as enterRoom does.
			assertTrue(b.expect(28).body().contains(owner.name));
			int avatarB = TestClient.newAvatarId(b.expect(28));
			assertTrue(a.expect(28).body().contains(guest.name));
			// With both users inside, users_now is 2, so users_now - 1 reads back as "1".
			assertEquals("1", TestServer.sqlValue("SELECT users_now - 1 FROM rooms WHERE id=?", roomId));
			
			b.send(75, 3, 2);
			b.waitForStatus(avatarB, 3, 2);
			// Clearing a's inbox first means the 29 checked next must have arrived after b sent
			// 53.
			a.clear();
			b.send(53);
			assertNotNull(a.poll(29, 5000));
			assertTrue(b.expect(18) != null);
			// After b is gone only the owner is counted, so users_now drops from 2 to 1.
			assertEquals("1", TestServer.sqlValue("SELECT users_now FROM rooms WHERE id=?", roomId));
		}
	}
	
	@Test
	public void doorbellPasswordFullAndBannedRoomsRefuse() throws Exception {
		TestUser owner = TestServer.createUser(1);
		TestUser guest = TestServer.createUser(1);
		try (TestClient a = TestClient.login(owner.ticket); TestClient b = TestClient.login(guest.ticket)) {
			int roomId = a.createRoom("Private", "model_a");
			// With state=1 and nobody in the room, b's request gets 131 instead of an entry.
			TestServer.sql("UPDATE rooms SET state=1 WHERE id=?", roomId);
			
			b.send(391, roomId, "");
			b.expect(131);
			
			a.enterRoom(roomId, "");
			// Once the owner is inside, the same request gets 91 on both sides: an empty string
			// for b and b's name for the owner.
			b.send(391, roomId, "");
			assertEquals("", b.expect(91).readStr());
			assertEquals(guest.name, a.expect(91).readStr());
			// The owner answers with the guest's name and the character 'A'; b then gets 41 and
			// finishes entering with 59.
			a.send(98, guest.name, 'A');
			b.expect(41);
			b.send(59, roomId);
			b.expect(69);
			b.send(126);
			b.expect(28);
			b.expect(28);
			
			// After the owner's 320, b gets 18, and a new request from b is refused with 224
			// carrying 4.
			a.send(320, guest.id);
			b.expect(18);
			b.send(391, roomId, "");
			assertEquals(4, b.expect(224).readInt());
			
			// Saving the settings with state 2 and password "secret" is confirmed by 467; a wrong
			// password then gets 33 with -100002.
			a.send(401, roomId, "Private", "", 2, "secret", 10, 1, 0, '@', '@', '@', '@');
			a.expect(467);
			TestUser third = TestServer.createUser(1);
			try (TestClient c = TestClient.login(third.ticket)) {
				c.send(391, roomId, "wrong");
				assertEquals(-100002, c.expect(33).readInt());
				TestServer.sql("UPDATE rooms SET users_max=1 WHERE id=?", roomId);
				c.send(391, roomId, "secret");
				c.expect(69);
			}
		}
	}
	
	@Test
	public void publicRoomEntersByModel() throws Exception {
		TestUser user = TestServer.createUser(1);
		try (TestClient client = TestClient.login(user.ticket)) {
			// The public room is requested by two numbers and answered with its model name instead
			// of a room id.
			client.send(2, 0, 1);
			assertEquals("/client/public/pub_lobby/0", client.expect(166).readStr());
			assertEquals("pub_lobby", client.expect(69).readStr());
			client.send(215);
			client.expect(297);
		}
	}
	
	@Test
	public void userWalksAroundClosedTilesOneTileAPulse() throws Exception {
		TestUser owner = TestServer.createUser(1);
		try (TestClient client = TestClient.login(owner.ticket)) {
			int roomId = client.createRoom("Walk", "model_b");
			int avatar = client.enterRoom(roomId, "");
			client.send(75, 8, 1);
			
			// The loop assumes the avatar starts at 0,4 and accepts only steps of at most one tile
			// per axis that never land where x < 7 and y < 4.
			int x = 0, y = 4;
			while (x != 8 || y != 1) {
				Status next = client.status(avatar, 5000, any -> true);
				assertTrue(Math.abs(next.x() - x) <= 1 && Math.abs(next.y() - y) <= 1);
				assertFalse("walked on a closed tile", next.x() < 7 && next.y() < 4);
				x = next.x();
				y = next.y();
			}
			
			// After a request for 0,0, the next status must still show 8,1 with no "mv" entry.
			client.send(75, 0, 0);
			Status status = client.status(avatar, 5000, any -> true);
			assertEquals("8,1", status.x() + "," + status.y());
			assertFalse(status.statuses().contains("mv"));
		}
	}
	
	@Test
	public void chatShoutWhisperAndGestures() throws Exception {
		TestUser owner = TestServer.createUser(1);
		TestUser guest = TestServer.createUser(1);
		TestUser third = TestServer.createUser(1);
		try (TestClient a = TestClient.login(owner.ticket); TestClient b = TestClient.login(guest.ticket);
				TestClient c = TestClient.login(third.ticket)) {
			int roomId = a.createRoom("Chat", "model_a");
			int avatarA = a.enterRoom(roomId, "");
			b.enterRoom(roomId, "");
			c.enterRoom(roomId, "");
			
			// The talk reply 24 carries the speaker's avatar id, the text and then 1.
			a.send(52, "hello :)");
			Msg talk = b.expect(24);
			assertEquals(avatarA, talk.readInt());
			assertEquals("hello :)", talk.readStr());
			assertEquals(1, talk.readInt());
			a.send(55, "HEY");
			assertEquals("HEY", c.expect(26).skipInt().readStr());
			// The target's name comes first; only the target and the sender get 25, with the name
			// removed.
			a.send(56, guest.name + " secret");
			assertEquals("secret", b.expect(25).skipInt().readStr());
			assertEquals("secret", a.expect(25).skipInt().readStr());
			assertNull(c.poll(25, 500));
			
			a.send(93, 2);
			assertEquals(2, b.expect(480).skipInt().readInt());
			a.send(94);
			b.expect(481);
			a.send(317);
			assertTrue(b.expect(361).skipInt().readBool());
			a.send(79, 5, 5);
			b.expect(34);
			
			// After 319, b gets 419 with 1 and hears none of the owner's speech while c still
			// does; 322 is reported as 3 and b hears the owner again.
			b.send(319, owner.name);
			assertEquals(1, b.expect(419).readInt());
			a.send(52, "ignored");
			c.expect(24);
			assertNull(b.poll(24, 500));
			b.send(322, owner.name);
			assertEquals(3, b.expect(419).readInt());
			a.send(52, "heard");
			assertEquals("heard", b.expect(24).skipInt().readStr());
		}
	}
	
	@Test
	public void chatCommandsNeedTheirRight() throws Exception {
		TestUser admin = TestServer.createUser(3);
		TestUser user = TestServer.createUser(1);
		try (TestClient a = TestClient.login(admin.ticket); TestClient b = TestClient.login(user.ticket)) {
			int roomId = a.createRoom("Commands", "model_a");
			a.enterRoom(roomId, "");
			b.enterRoom(roomId, "");
			
			// For the admin, created with 3, :reloadmodels is answered by notice 161; from the
			// plain user it reaches a as ordinary speech 24.
			a.send(52, ":reloadmodels");
			assertEquals("Reloaded 3 room models.", a.expect(161).readStr());
			b.send(52, ":reloadmodels");
			assertEquals(":reloadmodels", a.expect(24).skipInt().readStr());
			
			// The help text (810, after a leading bool) lists :about for b but not :reloadmodels.
			b.send(52, ":help");
			String help = b.expect(810).skipBool().readStr();
			assertTrue(help, help.contains(":about"));
			assertFalse(help, help.contains(":reloadmodels"));
			b.send(52, ":about");
			assertNotNull(b.expect(810));
			
			a.send(52, ":servcast Hello hotel");
			// The broadcast also reaches the sender, whose own 161 is consumed so later notices
			// are read in order.
			assertEquals("Hello hotel", b.expect(161).readStr());
			a.expect(161);
			a.send(52, ":reloadmodules");
			assertEquals("Reloaded 49 modules.", notice(a));
			a.send(52, ":reloadroles");
			assertEquals("Reloaded 3 user roles.", notice(a));
			a.send(52, ":reloaditemdefs");
			assertTrue(notice(a).startsWith("Reloaded "));
			a.send(52, ":reloadcatalog");
			assertTrue(notice(a).contains(" pages and "));
			b.send(52, ":stats");
			assertTrue(b.expect(810).skipBool().readStr().contains("room instance(s) loaded"));
		}
	}
	
	@Test
	public void messageOfTheDayShowsAtLoginUntilSwitchedOff() throws Exception {
		TestUser admin = TestServer.createUser(3);
		try (TestClient a = TestClient.login(admin.ticket)) {
			assertNull(a.poll(810, 500));
			int roomId = a.createRoom("Motd", "model_a");
			a.enterRoom(roomId, "");
			a.send(52, ":motd Welcome all");
			a.expect(161);
		}
		// Login clears the stored ticket, so every later login needs TestServer.newTicket; the
		// saved text now arrives as 810.
		try (TestClient a = TestClient.login(TestServer.newTicket(admin))) {
			assertEquals("Welcome all", a.expect(810).skipBool().readStr());
			a.enterRoom(a.createRoom("Motd2", "model_a"), "");
			a.send(52, ":motd off");
			a.expect(161);
		}
		try (TestClient a = TestClient.login(TestServer.newTicket(admin))) {
			assertNull(a.poll(810, 500));
		}
	}
	
	/**
	 * @return The next notice (161) that is not one of the timed modules', which pulse at once
	 * when the modules are reloaded.
	 */
	private static String notice(TestClient client) throws IOException {
		String text;
		do {
			text = client.expect(161).readStr();
		} while (text.startsWith("You received"));
		return text;
	}
	
	@Test
	public void idleUserFallsAsleepAndIsKicked() throws Exception {
		TestUser owner = TestServer.createUser(1);
		TestUser guest = TestServer.createUser(1);
		try (TestClient a = TestClient.login(owner.ticket); TestClient b = TestClient.login(guest.ticket)) {
			int roomId = a.createRoom("Sleepy", "model_a");
			a.enterRoom(roomId, "");
			int avatarB = b.enterRoom(roomId, "");
			
			// The server runs in this process, so the test sets the guest's idleTime directly
			// instead of waiting.
			RoomUser user = SessionManager.getInstance().getSessionByUserId(guest.id).getRoomUser();
			user.idleTime = 700;
			// At 700 the owner sees 486 with b's avatar and true; b's speech then brings 486 with
			// false.
			Msg sleep = a.expect(486);
			assertEquals(avatarB, sleep.readInt());
			assertTrue(sleep.readBool());
			b.send(52, "awake");
			assertFalse(a.expect(486).skipInt().readBool());
			// Syncing first ensures the speech is fully handled before idleTime is set to 2000; at
			// 2000, b gets a 161 notice mentioning idle.
			b.sync();
			user.idleTime = 2000;
			a.expect(486);
			assertTrue(b.expect(161).readStr().contains("idle"));
		}
	}
	
	@Test
	public void rightsKickAndBan() throws Exception {
		TestUser owner = TestServer.createUser(1);
		TestUser helper = TestServer.createUser(1);
		TestUser guest = TestServer.createUser(1);
		try (TestClient a = TestClient.login(owner.ticket); TestClient b = TestClient.login(helper.ticket);
				TestClient c = TestClient.login(guest.ticket)) {
			int roomId = a.createRoom("Rights", "model_a");
			a.enterRoom(roomId, "");
			b.enterRoom(roomId, "");
			c.enterRoom(roomId, "");
			
			// c holds no rights, so its 95 sends nothing to b.
			c.send(95, helper.id);
			assertNull(b.poll(18, 500));
			// Granting with 96 gives the owner 510 (the name after two ints) and the helper 42,
			// and stores one room_rights row.
			a.send(96, helper.id);
			assertEquals(helper.name, a.expect(510).skipInt().skipInt().readStr());
			b.expect(42);
			assertEquals(Integer.toString(helper.id), TestServer.sqlValue("SELECT user_id FROM room_rights WHERE room_id=?", roomId));
			
			b.send(95, guest.id);
			c.expect(18);
			c.enterRoom(roomId, "");
			
			// 97 takes a count and then that many user ids, here 1 and the helper; 155 after a new
			// grant also removes the row.
			a.send(97, 1, helper.id);
			a.expect(511);
			b.expect(43);
			assertNull(TestServer.sqlValue("SELECT user_id FROM room_rights WHERE room_id=?", roomId));
			a.send(96, helper.id);
			a.expect(510);
			a.send(155);
			a.expect(511);
			assertNull(TestServer.sqlValue("SELECT user_id FROM room_rights WHERE room_id=?", roomId));
			
			// Without rights the helper's 320 has no effect; the owner's 320 sends 18 and re-entry
			// is refused with 224 and 4.
			b.send(320, guest.id);
			assertNull(c.poll(18, 500));
			a.send(320, guest.id);
			c.expect(18);
			c.send(391, roomId, "");
			assertEquals(4, c.expect(224).readInt());
		}
	}
	
	@Test
	public void mottoOutfitAndRespectReachTheRoom() throws Exception {
		TestUser owner = TestServer.createUser(1);
		TestUser guest = TestServer.createUser(1);
		try (TestClient a = TestClient.login(owner.ticket); TestClient b = TestClient.login(guest.ticket)) {
			int roomId = a.createRoom("Looks", "model_a");
			int avatarA = a.enterRoom(roomId, "");
			b.enterRoom(roomId, "");
			
			a.send(484, "New motto");
			// 266 carries the avatar id, two strings, then the motto; after 44 it carries the
			// figure first after the id.
			Msg motto = b.expect(266);
			assertEquals(avatarA, motto.readInt());
			motto.readStr();
			motto.readStr();
			assertEquals("New motto", motto.readStr());
			a.send(44, "F", "hd-600-1");
			assertEquals("hd-600-1", b.expect(266).skipInt().readStr());
			// The users row must hold figure, gender and motto, joined by "|".
			assertEquals("hd-600-1|F|New motto", TestServer.sqlValue("SELECT CONCAT_WS('|',figure,gender,motto) FROM users WHERE id=?", owner.id));
			
			b.send(371, owner.id);
			Msg respect = a.expect(440);
			assertEquals(owner.id, respect.readInt());
			assertEquals(1, respect.readInt());
		}
	}
}
