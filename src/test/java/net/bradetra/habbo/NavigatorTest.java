/*
 * Exercises the navigator with logged-in clients: listing, searching and describing rooms,
 * creating them with valid and invalid models, saving settings, deleting, favourites, ratings,
 * recent rooms and events. Each test creates its own users and rooms and checks the rooms table
 * through sqlValue where a reply alone would not show what was stored. roomList returns the whole
 * body of the next 451, so most list checks only test whether a name occurs in that text.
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
 * The navigator: room lists, searching, creating, settings and deleting rooms, favourites,
 * ratings, recent rooms and room events.
 */
public class NavigatorTest {
	
	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}
	
	/**
	 * @return The number of rooms in a 451 list, after its header.
	 */
	private static String roomList(TestClient client) throws Exception {
		Msg list = client.expect(451);
		return list.body();
	}
	
	@Test
	public void createRoomThenFindItInOwnRoomsSearchAndInfo() throws Exception {
		TestUser owner = TestServer.createUser(1);
		try (TestClient client = TestClient.login(owner.ticket)) {
			int roomId = client.createRoom("Sunny bar " + owner.name, "model_a");
			
			client.send(434);
			assertTrue(roomList(client).contains("Sunny bar " + owner.name));
			client.send(437, "Sunny bar " + owner.name);
			assertTrue(roomList(client).contains(owner.name));
			// Room info (385) returns a 454 whose room id comes after a leading bool.
			client.send(385, roomId, false);
			Msg info = client.expect(454);
			info.readBool();
			assertEquals(roomId, info.readInt());
			
			// An unknown model is refused with a 161 text and no room is made.
			client.send(29, "Bad", "no_such_model");
			assertEquals("Invalid room model.", client.expect(161).readStr());
		}
	}
	
	@Test
	public void listsFrontpagePublicRoomAndHomeRoom() throws Exception {
		TestUser user = TestServer.createUser(1);
		try (TestClient client = TestClient.login(user.ticket)) {
			client.send(151);
			assertTrue(client.expect(221).body().contains("No category"));
			client.send(380);
			Msg frontpage = client.expect(450);
			assertEquals(1, frontpage.readInt());
			client.send(430, "-1");
			client.expect(451);
			client.send(431);
			client.expect(451);
			// Public room 1 is listed with one file, hh_room_lobby.
			client.send(388, 1);
			Msg files = client.expect(453);
			assertEquals(1, files.readInt());
			assertEquals("hh_room_lobby", files.readStr());
			
			int roomId = client.createRoom("Home", "model_b");
			// The home room set with 384 comes back as 455 both at once and when asked again with
			// 233.
			client.send(384, roomId);
			assertEquals(roomId, client.expect(455).readInt());
			client.send(233);
			assertEquals(roomId, client.expect(455).readInt());
		}
	}
	
	@Test
	public void ownerSavesSettingsAndOnlyOwnerDeletes() throws Exception {
		TestUser owner = TestServer.createUser(1);
		TestUser other = TestServer.createUser(1);
		try (TestClient client = TestClient.login(owner.ticket); TestClient stranger = TestClient.login(other.ticket)) {
			int roomId = client.createRoom("Plain", "model_a");
			client.enterRoom(roomId, "");
			client.send(400);
			assertEquals(roomId, client.expect(465).readInt());
			
			// The four chars at the end come back as 1,0,1,1 in allow_pets, allow_pets_eat,
			// allow_walkthrough and hide_walls, so 'A' is stored as 1 and '@' as 0.
			client.send(401, roomId, "Fancy", "A fancy room", 2, "pw", 15, 2, 2, "red", "blue",
					'A', '@', 'A', 'A');
			client.expect(467);
			assertEquals("Fancy|2|pw|15|2|red|blue|1|0|1|1", TestServer.sqlValue(
					"SELECT CONCAT_WS('|',name,state,password,users_max,category_id,tag1,tag2,allow_pets,allow_pets_eat,allow_walkthrough,hide_walls) FROM rooms WHERE id=?", roomId));
			client.send(386, 0, 1, 2, 0);
			client.expect(457);
			assertEquals("IJH", TestServer.sqlValue("SELECT icon FROM rooms WHERE id=?", roomId));
			
			// A non-owner's delete does nothing: after sync the name is unchanged.
			stranger.send(23, roomId);
			stranger.sync();
			assertEquals("Fancy", TestServer.sqlValue("SELECT name FROM rooms WHERE id=?", roomId));
			client.send(23, roomId);
			client.expect(18);
			// Deletion is polled for up to two seconds until the row is gone.
			for (int i = 0; i < 20 && TestServer.sqlValue("SELECT name FROM rooms WHERE id=?", roomId) != null; i++)
				Thread.sleep(100);
			assertEquals(null, TestServer.sqlValue("SELECT name FROM rooms WHERE id=?", roomId));
		}
	}
	
	@Test
	public void favouritesRatingRecentRoomsAndEvents() throws Exception {
		TestUser owner = TestServer.createUser(1);
		TestUser guest = TestServer.createUser(1);
		try (TestClient host = TestClient.login(owner.ticket); TestClient client = TestClient.login(guest.ticket)) {
			int roomId = host.createRoom("Party", "model_a");
			
			client.send(19, roomId);
			Msg added = client.expect(459);
			assertEquals(roomId, added.readInt());
			assertTrue(added.readBool());
			client.send(435);
			assertTrue(roomList(client).contains("Party"));
			client.send(20, roomId);
			// Removing the favourite with 20 returns the same 459 with false after the room id.
			assertEquals(false, client.expect(459).skipInt().readBool());
			
			client.enterRoom(roomId, "");
			// Entering reports -1 before the guest has voted; one vote gives 1, and a second vote
			// gets no 345 within 500 ms and leaves rating at 1.
			assertEquals(-1, client.expect(345).readInt());
			client.send(261, 1);
			assertEquals(1, client.expect(345).readInt());
			client.send(261, 1);
			assertEquals(null, client.poll(345, 500));
			assertEquals("1", TestServer.sqlValue("SELECT rating FROM rooms WHERE id=?", roomId));
			
			client.send(436);
			assertTrue(roomList(client).contains("Party"));
			
			host.enterRoom(roomId, "");
			host.send(345);
			assertTrue(host.expect(367).readBool());
			// Clearing first makes sure the 370 read next comes from the event made here.
			client.clear();
			host.send(346, 1, "Big party", "Come all", 0);
			assertTrue(client.expect(370).body().contains("Big party"));
			host.send(439, "1");
			assertTrue(host.expect(451).body().contains("Big party"));
			host.send(348, 1, "Bigger party", "Come all", 0);
			assertTrue(client.expect(370).body().contains("Bigger party"));
			host.send(347);
			host.send(439, "1");
			// "party" is lower-case, so it matches both event names but not the room name "Party";
			// its absence shows the event ended with 347 is no longer listed.
			assertFalse(host.expect(451).body().contains("party"));
			
			client.send(19, roomId);
			client.expect(459);
			// Once the owner deletes the room, the guest's favourite list has a count of 0 after
			// two ints and a string.
			host.send(23, roomId);
			host.sync();
			client.send(435);
			assertEquals(0, client.expect(451).skipInt().skipInt().skipStr().readInt());
		}
	}
}
