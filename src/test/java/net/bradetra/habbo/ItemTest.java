/*
 * Tests inventory, furniture placement, the catalog, vouchers, gifts and the remote inventory
 * command through logged-in TestClients. Each test checks both the messages other clients receive
 * and the rows in the database.
 */
package net.bradetra.habbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import net.bradetra.habbo.TestClient.Msg;
import net.bradetra.habbo.TestServer.TestUser;
import net.bradetra.habbo.rooms.RoomManager;

/**
 * Inventory, placing and moving furniture, the catalog, vouchers and gifts.
 */
public class ItemTest {
	
	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}
	
	@Test
	public void placeMoveAndPickUpFurnitureSeenByOthersAndStored() throws Exception {
		TestUser owner = TestServer.createUser(1);
		TestUser guest = TestServer.createUser(1);
		try (TestClient a = TestClient.login(owner.ticket); TestClient b = TestClient.login(guest.ticket)) {
			int roomId = a.createRoom("Furnished", "model_a");
			int chair = a.buy(1);
			int other = a.buy(1);
			int poster = a.buy(3);
			a.send(404);
			String inventory = a.expect(140).body();
			assertTrue(inventory.contains(new String(net.bradetra.habbo.util.WireEncoding.encodeInt(chair))));
			a.enterRoom(roomId, "");
			b.enterRoom(roomId, "");
			
			// The placement text is "item x y rotation". The first two positions are expected to
			// be rejected, since the guest sees no 93; 2 5 2 is accepted.
			a.send(90, chair + " 0 5 0");
			a.send(90, chair + " 3 0 0");
			assertNull(b.poll(93, 500));
			a.send(90, chair + " 2 5 2");
			assertEquals(chair, b.expect(93).readInt());
			a.expect(99);
			// A second chair on the occupied 2,5 gives the guest no 93, while the wall poster is
			// announced with 83.
			a.send(90, other + " 2 5 0");
			a.send(90, poster + " :w=1,2 l=10,20 r");
			assertEquals(Integer.toString(poster), b.expect(83).readStr());
			assertNull(b.poll(93, 300));
			
			int guestChair = b.buy(1);
			b.send(90, guestChair + " 4 4 0");
			// 73 moves the owner's chair to 4,6 with rotation 4, next to the guest's chair at 4,4.
			// The guest reads id, a skipped int, x, y and rotation from 95.
			a.send(73, chair, 4, 6, 4);
			Msg moved = b.expect(95);
			assertEquals(chair, moved.readInt());
			moved.readInt();
			assertEquals(4, moved.readInt());
			assertEquals(6, moved.readInt());
			assertEquals(4, moved.readInt());
			a.send(91, poster, ":w=2,2 l=5,5 r");
			assertEquals(Integer.toString(poster), b.expect(85).readStr());
			assertEquals("4|6|4|" + roomId, TestServer.sqlValue("SELECT CONCAT_WS('|',x,y,rotation,room_id) FROM items WHERE id=?", chair));
			
			// The room is unloaded and entered again before pick-up, so the moved wall position
			// must already be stored.
			RoomManager.getInstance().unloadRoomInstance(roomId);
			a.clear();
			a.enterRoom(roomId, "");
			// Picking up announces 94 and then 101, and sets the item's room_id to 0.
			a.send(67, 2, chair);
			assertEquals(Integer.toString(chair), a.expect(94).readStr());
			a.expect(101);
			assertEquals("0", TestServer.sqlValue("SELECT room_id FROM items WHERE id=?", chair));
			assertEquals(":w=2,2 l=5,5 r", TestServer.sqlValue("SELECT wallposition FROM items WHERE id=?", poster));
		}
	}
	
	@Test
	public void catalogShowsAllowedPagesAndBillsPurchases() throws Exception {
		TestUser user = TestServer.createUser(1);
		TestUser moderator = TestServer.createUser(2);
		try (TestClient client = TestClient.login(user.ticket); TestClient staff = TestClient.login(moderator.ticket)) {
			client.send(101);
			String index = client.expect(126).body();
			// A rank 1 user's index lacks "Staff shop", which the rank 2 user sees. Page 2 gets no
			// reply for the user, and page 1 does.
			assertTrue(index.contains("Shop") && !index.contains("Staff shop"));
			staff.send(101);
			assertTrue(staff.expect(126).body().contains("Staff shop"));
			client.send(102, 2);
			assertNull(client.poll(127, 300));
			client.send(102, 1);
			assertEquals(1, client.expect(127).readInt());
			
			int tableId = client.buy(2);
			// The credit message "80.0" and the stored 80 must agree after buying product 2.
			assertEquals("80.0", client.expect(6).readStr());
			assertEquals("80", TestServer.sqlValue("SELECT credits FROM users WHERE id=?", user.id));
			assertEquals(Integer.toString(user.id), TestServer.sqlValue("SELECT owner_id FROM items WHERE id=?", tableId));
			client.send(100, 0, 4, "");
			assertNull(client.poll(832, 500));
		}
	}
	
	@Test
	public void voucherRedeemsOnce() throws Exception {
		TestUser admin = TestServer.createUser(3);
		TestUser user = TestServer.createUser(1);
		try (TestClient a = TestClient.login(admin.ticket); TestClient b = TestClient.login(user.ticket)) {
			a.enterRoom(a.createRoom("Vouchers", "model_a"), "");
			// The code includes the user's id, so each run's code differs. Redeeming brings the
			// balance message to "150.0", and a second try gets 213 with 1.
			a.send(52, ":createvoucher 50 CODE" + user.id);
			assertTrue(a.expect(161).readStr().contains("50 credits"));
			
			b.send(129, "CODE" + user.id);
			b.expect(212);
			assertEquals("150.0", b.expect(6).readStr());
			b.send(129, "CODE" + user.id);
			assertEquals(1, b.expect(213).readInt());
		}
	}
	
	@Test
	public void giftIsDeliveredAndOpened() throws Exception {
		TestUser buyer = TestServer.createUser(1);
		TestUser receiver = TestServer.createUser(1);
		try (TestClient a = TestClient.login(buyer.ticket); TestClient b = TestClient.login(receiver.ticket)) {
			// 3030 asks whether a product can be gifted; 622 answers with the id and a boolean.
			a.send(3030, 1);
			Msg canGift = a.expect(622);
			assertEquals(1, canGift.readInt());
			assertTrue(canGift.readBool());
			a.send(3030, 109);
			assertTrue(a.expect(622).skipInt().readBool());
			// An unknown receiver gets 76 with 1. A real one gets 67 and the buyer's credits drop
			// to 90.
			a.send(472, 0, 1, "", "nobody-" + buyer.name, "hi");
			assertEquals(1, a.expect(76).readInt());
			a.send(472, 0, 1, "", receiver.name, "Happy birthday");
			a.expect(67);
			assertEquals("90.0", a.expect(6).readStr());
			
			b.expect(161);
			// The gift box is the receiver's only item, so the query returns its id.
			int box = Integer.parseInt(TestServer.sqlValue("SELECT id FROM items WHERE owner_id=?", receiver.id));
			b.enterRoom(b.createRoom("Gifts", "model_a"), "");
			b.send(90, box + " 3 3 0");
			b.expect(93);
			// Opening the placed box sends 219 with its id and 129 naming "Chair". The box row is
			// deleted, and the receiver then owns a definition 1 item.
			b.send(78, box);
			assertEquals(box, b.expect(219).readInt());
			assertEquals("Chair", skipTypeAndSprite(b.expect(129)).readStr());
			assertNull(TestServer.sqlValue("SELECT id FROM items WHERE id=?", box));
			assertEquals("1", TestServer.sqlValue("SELECT definition_id FROM items WHERE owner_id=?", receiver.id));
		}
	}
	
	@Test
	public void remoteInventoryReloadsItems() throws Exception {
		TestUser user = TestServer.createUser(1);
		try (TestClient client = TestClient.login(user.ticket)) {
			// The item row is inserted without the server, so only the remote INVENTORY command
			// can make it appear: the client gets 101, and the next inventory contains the
			// wire-encoded id.
			int itemId = TestServer.sql("INSERT INTO items(definition_id,owner_id) VALUES (1,?)", user.id);
			ServerTest.remote("INVENTORY " + user.id);
			client.expect(101);
			client.send(404);
			assertTrue(client.expect(140).body().contains(new String(net.bradetra.habbo.util.WireEncoding.encodeInt(itemId))));
		}
	}
	
	/**
	 * Reads and discards one string and one int, and returns the same message so the call can be
	 * chained.
	 */
	private static Msg skipTypeAndSprite(Msg msg) {
		msg.readStr();
		msg.readInt();
		return msg;
	}
}
