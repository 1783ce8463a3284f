/*
 * Drives logged-in TestClient sessions against the shared TestServer and checks the friend list
 * through the messages each side receives and the messenger tables read back with sqlValue. Each
 * test creates its own users, so no friendship or request carries over between tests. befriend
 * must run before any step that needs A and B to be friends. Fields are read in the order the
 * server writes them, so a skipped read shifts every later assertion.
 */
package net.bradetra.habbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import net.bradetra.habbo.TestClient.Msg;
import net.bradetra.habbo.TestServer.TestUser;

/**
 * The friend list (mod_messenger): requests, friends, search, instant messages, invites and
 * following.
 */
public class MessengerTest {
	
	/**
	 * Runs once per class; every test class here calls TestServer.start, so each class can run on
	 * its own.
	 */
	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}
	
	/**
	 * Makes the two users friends: a asks, b accepts.
	 */
	private static void befriend(TestClient a, TestClient b, TestUser userA, TestUser userB) throws Exception {
		// B finishes its own 12/314 exchange before A asks; B then accepts A's id with 37 and a
		// count of 1, and both sides get a 13.
		b.send(12);
		b.expect(314);
		a.send(39, userB.name);
		assertEquals(userA.id, b.expect(132).readInt());
		b.send(37, 1, userA.id);
		a.expect(13);
		b.expect(13);
	}
	
	@Test
	public void requestAcceptDeclineAndRemoveFriends() throws Exception {
		TestUser userA = TestServer.createUser(1), userB = TestServer.createUser(1), userC = TestServer.createUser(1);
		try (TestClient a = TestClient.login(userA.ticket); TestClient b = TestClient.login(userB.ticket)) {
			befriend(a, b, userA, userB);
			// A made the request, so the friendship row has A as user_one_id and B as user_two_id.
			assertEquals("1", TestServer.sqlValue("SELECT COUNT(*) FROM messenger_friendships WHERE user_one_id=? AND user_two_id=?", userA.id, userB.id));
			
			a.send(12);
			Msg init = a.expect(12);
			// Four ints and a bool come before the friend count; then comes the first friend's id.
			for (int i = 0; i < 4; i++)
				init.readInt();
			init.readBool();
			assertEquals(1, init.readInt());
			assertEquals(userB.id, init.readInt());
			
			// C's users row refuses requests, so A's request comes back as a 260 whose first int
			// equals 39, the number A sent.
			TestServer.sql("UPDATE users SET block_friendrequests=1 WHERE id=?", userC.id);
			a.send(39, userC.name);
			assertEquals(39, a.expect(260).readInt());
			
			// After B removes A, A's 13 carries -1 as its third int and no friendship row with A
			// as user_one_id remains.
			b.send(40, 1, userA.id);
			Msg removed = a.expect(13);
			removed.readInt();
			removed.readInt();
			assertEquals(-1, removed.readInt());
			assertEquals("0", TestServer.sqlValue("SELECT COUNT(*) FROM messenger_friendships WHERE user_one_id=?", userA.id));
		}
		
		TestUser userD = TestServer.createUser(1);
		try (TestClient a = TestClient.login(TestServer.newTicket(userA)); TestClient d = TestClient.login(userD.ticket)) {
			d.send(39, userA.name);
			a.expect(132);
			// A answers D's pending request with 38 and a count of 1; sync is called before the
			// table is read.
			a.send(38, 1);
			a.sync();
			assertEquals("0", TestServer.sqlValue("SELECT COUNT(*) FROM messenger_requests WHERE to_id=?", userA.id));
		}
		
		TestUser userE = TestServer.createUser(1);
		String ticket = TestServer.newTicket(userA);
		// The request row is written before A logs in, so it can only come from the database; it
		// appears in the 314 that follows the 12 reply.
		TestServer.sql("INSERT INTO messenger_requests(from_id,to_id) VALUES (?,?)", userE.id, userA.id);
		try (TestClient a = TestClient.login(ticket)) {
			a.send(12);
			a.expect(12);
			Msg requests = a.expect(314);
			assertEquals(1, requests.readInt());
			requests.readInt();
			assertEquals(userE.id, requests.readInt());
		}
	}
	
	@Test
	public void searchListsFriendsFirst() throws Exception {
		TestUser userA = TestServer.createUser(1), userB = TestServer.createUser(1);
		try (TestClient a = TestClient.login(userA.ticket); TestClient b = TestClient.login(userB.ticket)) {
			befriend(a, b, userA, userB);
			// B is the single entry of the first group, while A's own name still appears further
			// on in the body.
			a.send(41, "u");
			Msg result = a.expect(435);
			assertEquals(1, result.readInt());
			assertEquals(userB.id, result.readInt());
			assertTrue(result.body().contains(userA.name));
		}
	}
	
	@Test
	public void instantMessagesReachOnlineFriendsOnly() throws Exception {
		TestUser userA = TestServer.createUser(1), userB = TestServer.createUser(1), userC = TestServer.createUser(1);
		try (TestClient a = TestClient.login(userA.ticket); TestClient b = TestClient.login(userB.ticket)) {
			befriend(a, b, userA, userB);
			a.send(33, userB.id, "hi there");
			Msg im = b.expect(134);
			assertEquals(userA.id, im.readInt());
			assertEquals("hi there", im.readStr());
			
			// C is not A's friend, so A gets 261 with 6; once B's connection closes, A gets a 13
			// and messages to B are refused with 5.
			a.send(33, userC.id, "who?");
			assertEquals(6, a.expect(261).readInt());
			b.close();
			a.expect(13);
			a.send(33, userB.id, "gone?");
			assertEquals(5, a.expect(261).readInt());
		}
	}
	
	@Test
	public void inviteFollowAndRoomsWithFriends() throws Exception {
		TestUser userA = TestServer.createUser(1), userB = TestServer.createUser(1);
		try (TestClient a = TestClient.login(userA.ticket); TestClient b = TestClient.login(userB.ticket)) {
			befriend(a, b, userA, userB);
			int roomId = a.createRoom("Hangout", "model_a");
			a.enterRoom(roomId, "");
			// The bool after four ints, a string and two bools is true once A is in a room.
			Msg inRoom = b.expect(13);
			inRoom.readInt();
			inRoom.readInt();
			inRoom.readInt();
			inRoom.readInt();
			inRoom.readStr();
			inRoom.readBool();
			inRoom.readBool();
			assertTrue(inRoom.readBool());
			
			a.send(34, 1, userB.id, "Come over");
			Msg invite = b.expect(135);
			assertEquals(userA.id, invite.readInt());
			assertEquals("Come over", invite.readStr());
			b.send(433);
			assertTrue(b.expect(451).body().contains("Hangout"));
			
			// The 286 reply starts with false and A's room id, then B is sent into that room with
			// a 69.
			b.send(262, userA.id);
			Msg follow = b.expect(286);
			assertFalse(follow.readBool());
			assertEquals(roomId, follow.readInt());
			Msg entered = b.expect(69);
			entered.readStr();
			assertEquals(roomId, entered.readInt());
		}
	}
	
	@Test
	public void friendsSeeLoginLogoutMottoAndFigure() throws Exception {
		TestUser userA = TestServer.createUser(1), userB = TestServer.createUser(1);
		try (TestClient a = TestClient.login(userA.ticket)) {
			try (TestClient b = TestClient.login(userB.ticket)) {
				befriend(a, b, userA, userB);
				// Each change of B's motto (484) or figure (44) reaches A as a 13 whose body holds
				// the new value.
				b.send(484, "Busy today");
				assertTrue(a.expect(13).body().contains("Busy today"));
				b.send(44, "M", "hd-999-1");
				assertTrue(a.expect(13).body().contains("hd-999-1"));
			}
			// Leaving the inner try closes B, so A gets a 13 whose second bool is false.
			Msg offline = a.expect(13);
			offline.readInt();
			offline.readInt();
			offline.readInt();
			offline.readInt();
			offline.readStr();
			offline.readBool();
			assertFalse(offline.readBool());
			
			try (TestClient b = TestClient.login(TestServer.newTicket(userB))) {
				assertTrue(a.expect(13).body().contains(userB.name));
			}
		}
	}
}
