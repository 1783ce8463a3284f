/*
 * Tests pets and trading with logged-in clients, checking both the messages each side receives and
 * the pets and items rows. Pets are made through a catalog purchase, the :createpet chat command,
 * or a direct insert, then placed, ordered, followed, picked up and reloaded. Pet behaviour is
 * awaited through the status helpers of TestClient, with showing building the predicate for one
 * status. Trade steps must keep their order, since each side's offers and acceptances are checked
 * against what the other side sees.
 */
package net.bradetra.habbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;

import net.bradetra.habbo.TestClient.Msg;
import net.bradetra.habbo.TestClient.Status;
import net.bradetra.habbo.TestServer.TestUser;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.rooms.instances.RoomTile;

/**
 * Pets (module jalnevia) and trading (module welrevan).
 */
public class PetTradeTest {
	
	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}
	
	@Test
	public void catalogPetIsNamedBoughtAndListed() throws Exception {
		TestUser user = TestServer.createUser(1);
		try (TestClient client = TestClient.login(user.ticket)) {
			// A valid name gets 36 with 0 and "Bad name!" gets 2.
			client.send(42, "Rex");
			assertEquals(0, client.expect(36).readInt());
			client.send(42, "Bad name!");
			assertEquals(2, client.expect(36).readInt());
			client.send(3007, "a0 pet0");
			Msg races = client.expect(827);
			assertEquals("a0 pet0", races.readStr());
			assertEquals(25, races.readInt());
			
			// A purchase with the invalid name only gets a 161; the valid one adds the pet (603),
			// then a 67, and leaves 80 credits.
			client.send(100, 20, 200, "Bad name!\n3\nffffff");
			client.expect(161);
			client.send(100, 20, 200, "Rex\n3\nffffff");
			Msg added = client.expect(603);
			int petId = added.readInt();
			assertEquals("Rex", added.readStr());
			assertEquals(0, added.readInt());
			assertEquals(3, added.readInt());
			assertEquals("ffffff", added.readStr());
			client.expect(67);
			assertEquals("80", TestServer.sqlValue("SELECT credits FROM users WHERE id=?", user.id));
			// room_id 0 shows the new pet is in the inventory and not in a room.
			assertEquals(user.id + "|0|3|0", TestServer.sqlValue("SELECT CONCAT_WS('|',owner_id,type,breed,room_id) FROM pets WHERE id=?", petId));
			
			client.send(3000);
			Msg inventory = client.expect(600);
			assertEquals(1, inventory.readInt());
			assertEquals(petId, inventory.readInt());
		}
	}
	
	@Test
	public void createdPetIsPlacedOnlyWhereAllowedAnsweredAndPickedUp() throws Exception {
		TestUser owner = TestServer.createUser(1);
		TestUser admin = TestServer.createUser(3);
		try (TestClient a = TestClient.login(owner.ticket); TestClient s = TestClient.login(admin.ticket)) {
			int roomId = a.createRoom("Kennel", "model_a");
			// The room forbids pets, which the later placement steps run against.
			TestServer.sql("UPDATE rooms SET allow_pets=0 WHERE id=?", roomId);
			a.enterRoom(roomId, "");
			s.enterRoom(roomId, "");
			s.send(52, ":createpet " + owner.name + " Rex 0 3 ffffff");
			int rex = a.expect(603).readInt();
			s.send(52, ":createpet " + admin.name + " Tom 1 2 aaaaaa");
			int tom = s.expect(603).readInt();
			// Clearing drops the 603 and anything before it, so the polls below only see later
			// messages.
			a.clear();
			
			s.send(3002, tom, 2, 2);
			// The owner's placement on tile 0,5 produces no 28 within a second, while tile 2,2
			// succeeds with 604 to the owner and 28 to the other client.
			a.send(3002, rex, 0, 5);
			assertNull(a.poll(28, 1000));
			a.send(3002, rex, 2, 2);
			assertEquals(rex, a.expect(604).readInt());
			Msg placed = s.expect(28);
			placed.readInt();
			assertEquals(rex, placed.readInt());
			assertEquals("Rex", placed.readStr());
			
			a.send(3001, rex);
			Msg info = a.expect(601);
			assertEquals(rex, info.readInt());
			assertEquals("Rex", info.readStr());
			assertEquals(1, info.readInt());
			assertEquals(20, info.readInt());
			assertEquals(0, info.readInt());
			assertEquals(100, info.readInt());
			assertEquals(roomId + "|2|2", TestServer.sqlValue("SELECT CONCAT_WS('|',room_id,x,y) FROM pets WHERE id=?", rex));
			a.send(3004, rex);
			Msg commands = a.expect(605);
			assertEquals(rex, commands.readInt());
			// The command list has 64 entries, the numbers 0 to 63 in order, followed by 0.
			assertEquals(64, commands.readInt());
			for (int i = 0; i < 64; i++)
				assertEquals(i, commands.readInt());
			assertEquals(0, commands.readInt());
			// Respect from the admin reaches the owner as 606 with 1, the owner's id and the pet
			// id.
			s.send(3005, rex);
			Msg respect = a.expect(606);
			assertEquals(1, respect.readInt());
			assertEquals(owner.id, respect.readInt());
			assertEquals(rex, respect.readInt());
			
			// Only the owner can pick the pet up: the admin's 3003 brings no 29 within 500 ms, the
			// owner's brings 29 and 603, and the row returns to room 0 with respect 1 and
			// experience 10.
			s.send(3003, rex);
			assertNull(a.poll(29, 500));
			a.send(3003, rex);
			a.expect(29);
			assertEquals(rex, a.expect(603).readInt());
			assertEquals("0|1|10", TestServer.sqlValue("SELECT CONCAT_WS('|',room_id,respect,experience) FROM pets WHERE id=?", rex));
		}
	}
	
	@Test
	public void petObeysItsOwnerAndStaysAfterTheRoomUnloads() throws Exception {
		TestUser owner = TestServer.createUser(1);
		// sql returns the new row's id, used as the pet id.
		int rex = TestServer.sql("INSERT INTO pets(name,type,breed,color,owner_id,experience) VALUES ('Rex',0,1,'ffffff',?,60000)", owner.id);
		try (TestClient a = TestClient.login(owner.ticket)) {
			int roomId = a.createRoom("Park", "model_a");
			int me = a.enterRoom(roomId, "");
			a.send(75, 3, 5);
			a.waitForStatus(me, 3, 5);
			a.send(3002, rex, 5, 2);
			int pet = TestClient.newAvatarId(a.expect(28));
			
			// Each spoken order is checked only by waiting up to five seconds for its status, such
			// as sit or lay.
			a.send(52, "Rex zit");
			assertNotNull(a.status(pet, 5000, showing("sit ")));
			a.send(52, "Rex lig");
			assertNotNull(a.status(pet, 5000, showing("lay ")));
			boolean walked = false;
			// Up to eight orders are sent, each waiting 1.5 seconds for a mv status, since one
			// order is not relied on to start a walk.
			for (int i = 0; i < 8 && !walked; i++) {
				a.send(52, "Rex ga");
				walked = (a.status(pet, 1500, showing("mv ")) != null);
			}
			assertTrue("the pet never walked", walked);
			a.send(52, "Rex hier");
			// The pet must reach 3,6, beside the owner standing at 3,5.
			a.waitForStatus(pet, 3, 6);
			a.send(52, "Rex volg");
			a.send(75, 6, 5);
			// The pet counts as following once it stands still within one tile of 6,5 on both axes
			// but not on 6,5, for example at 5,5 or 7,6.
			Status at = a.status(pet, 10000, beside -> !beside.statuses().contains("mv ")
					&& Math.abs(beside.x() - 6) <= 1 && Math.abs(beside.y() - 5) <= 1 && (beside.x() != 6 || beside.y() != 5));
			assertNotNull("the pet did not follow", at);
			a.send(52, "Rex volg stop");
			
			// After unloading, the stored row and, once the room is entered again, the in-memory
			// avatar "p" plus the id both keep the tile where the pet stopped.
			RoomManager.getInstance().unloadRoomInstance(roomId);
			a.expect(18);
			assertEquals(roomId + "|" + at.x() + "|" + at.y(), TestServer.sqlValue("SELECT CONCAT_WS('|',room_id,x,y) FROM pets WHERE id=?", rex));
			a.clear();
			a.enterRoom(roomId, "");
			RoomTile tile = RoomManager.getInstance().getRoomInstance(roomId, false).getAvatarByAvatarKey("p" + rex).getTile();
			assertEquals(at.x(), tile.x);
			assertEquals(at.y(), tile.y);
			a.send(3001, rex);
			Msg info = a.expect(601);
			assertEquals(rex, info.readInt());
			// For 60000 stored experience the info shows 18 after the name and 51900 two ints
			// later.
			assertEquals(18, info.skipStr().readInt());
			assertEquals(51900, info.skipInt().skipInt().readInt());
		}
	}
	
	@Test
	public void tradeSwapsItemsAndEndsOnCloseOrLeaving() throws Exception {
		TestUser first = TestServer.createUser(1);
		TestUser second = TestServer.createUser(1);
		try (TestClient a = TestClient.login(first.ticket); TestClient b = TestClient.login(second.ticket)) {
			int chair = a.buy(1);
			int kept = a.buy(1);
			int table = b.buy(2);
			int roomId = a.createRoom("Market", "model_a");
			a.enterRoom(roomId, "");
			int avatarB = b.enterRoom(roomId, "");
			
			a.send(71, avatarB);
			Msg open = b.expect(104);
			assertEquals(first.id, open.readInt());
			open.readBool();
			assertEquals(second.id, open.readInt());
			a.send(72, chair);
			a.send(72, kept);
			// 405 withdraws the second offer; B sees three 108s, one per change.
			a.send(405, kept);
			for (int i = 0; i < 3; i++)
				b.expect(108);
			b.send(72, table);
			Msg offers = null;
			// The fourth 108 A reads is the latest, and it lists only the chair, so the withdrawn
			// item is not offered.
			for (int i = 0; i < 4; i++)
				offers = a.expect(108);
			assertEquals(first.id, offers.readInt());
			assertEquals(1, offers.readInt());
			assertEquals(chair, offers.readInt());
			a.clear();
			b.clear();
			
			a.send(69);
			b.send(69);
			a.expect(111);
			b.expect(111);
			b.clear();
			// A 68 withdraws A's accept, which B sees as a 109 with A's id and false; A must
			// accept again before confirming.
			a.send(68);
			Msg unaccepted = b.expect(109);
			assertEquals(first.id, unaccepted.readInt());
			assertFalse(unaccepted.readBool());
			a.send(69);
			b.expect(111);
			// One side's 402 is not enough: no 112 comes until both confirm, and then chair and
			// table swap owners while the withdrawn item stays with A.
			a.send(402);
			assertNull(b.poll(112, 500));
			b.send(402);
			a.expect(112);
			b.expect(112);
			assertEquals(Integer.toString(second.id), TestServer.sqlValue("SELECT owner_id FROM items WHERE id=?", chair));
			assertEquals(Integer.toString(first.id), TestServer.sqlValue("SELECT owner_id FROM items WHERE id=?", table));
			assertEquals(Integer.toString(first.id), TestServer.sqlValue("SELECT owner_id FROM items WHERE id=?", kept));
			
			a.send(71, avatarB);
			b.expect(104);
			// A trade ends with 110 carrying the id of the side that ended it: B's close (70), A's
			// cancel (403), or B leaving the room (53), which also sends B an 18.
			b.send(70);
			assertEquals(second.id, a.expect(110).readInt());
			b.expect(110);
			a.send(71, avatarB);
			b.expect(104);
			a.send(403);
			assertEquals(first.id, b.expect(110).readInt());
			a.expect(110);
			a.send(71, avatarB);
			a.expect(104);
			b.send(53);
			assertEquals(second.id, a.expect(110).readInt());
			b.expect(18);
		}
	}
	
	/** Accepts a status entry that shows the status (such as "sit "). */
	private static Predicate<Status> showing(String status) {
		// Matches a status at the start of the list or after a "/" separator; the trailing space
		// keeps "sit" from matching a longer status that starts with it.
		return at -> at.statuses().startsWith(status) || at.statuses().contains("/" + status);
	}
}
