/*
 * Exercises furniture behaviour end to end. Each test builds a room through the Owner helper, buys
 * and places catalog products, and sends client messages. It then checks the state messages
 * broadcast to clients and the rows TestServer reads from the database. Several tests unload the
 * room instance before reading the database and expect the item's last state to be stored. Some
 * message ids are reused in both directions with different meanings, for example 83 to 85 for
 * post-its.
 */
package net.bradetra.habbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import net.bradetra.habbo.TestClient.Msg;
import net.bradetra.habbo.TestClient.Owner;
import net.bradetra.habbo.TestServer.TestUser;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.util.GameUtil;

/**
 * The furniture of the item modules (catalog products 100-117), used through the client protocol.
 */
public class FurnitureTest {
	
	/**
	 * Shared wall position, used by placeWall and by the post-it test.
	 */
	private static final String WALL = ":w=1,2 l=10,20 r";
	
	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}
	
	/**
	 * Buys the product and places it on the wall with message 90. It then skips any 83 messages
	 * for other items until one names this item id.
	 */
	private static int placeWall(Owner o, int productId) throws Exception {
		int itemId = o.c.buy(productId);
		o.c.send(90, itemId + " " + WALL);
		while (!o.c.expect(83).readStr().equals(Integer.toString(itemId)))
			;
		return itemId;
	}
	
	/** Waits for the avatar's effect (485). */
	private static int effect(TestClient c, int avatarId) throws Exception {
		// Ignores 485 messages for other avatars and returns the second int of the first one for
		// avatarId.
		while (true) {
			Msg msg = c.expect(485);
			if (msg.readInt() == avatarId)
				return msg.readInt();
		}
	}
	
	@Test
	public void switchCyclesItsStatesForUsersWithRights() throws Exception {
		try (Owner o = new Owner("model_a"); TestClient guest = TestClient.login(TestServer.createUser(1).ticket)) {
			// The three-argument place takes a product id; the four-argument form at 456 takes a
			// bought item id plus a rotation.
			int lamp = o.place(100, 5, 5);
			// Each of 392, 393 and 314 moves the lamp one step, giving 1, then 2, then back to 0.
			o.c.send(392, lamp);
			assertEquals("1", o.c.state(88, lamp, 3000));
			o.c.send(393, lamp, 0);
			assertEquals("2", o.c.state(88, lamp, 3000));
			o.c.send(314, lamp);
			assertEquals("0", o.c.state(88, lamp, 3000));
			guest.enterRoom(o.room, "");
			// The guest's 392 is expected to change nothing. After the owner's toggle, the guest
			// sees exactly one update, to "1", and no second one within 500 ms.
			guest.send(392, lamp);
			o.c.send(392, lamp);
			assertEquals("1", guest.state(88, lamp, 3000));
			assertNull(guest.poll(88, 500));
			// Unloading the room must leave the last state in the items row.
			RoomManager.getInstance().unloadRoomInstance(o.room);
			assertEquals("1", TestServer.stored(lamp, "state"));
		}
	}
	
	@Test
	public void gateBlocksWalkingWhileClosed() throws Exception {
		try (Owner o = new Owner("model_a")) {
			int gate = o.place(101, 3, 2);
			// While the gate at 3,2 is closed, the avatar must not reach it within 1.5 seconds.
			// After one toggle it opens (state "1") and the walk succeeds.
			o.c.send(75, 3, 2);
			assertFalse(o.c.reaches(o.avatar, 3, 2, 1500));
			o.c.send(392, gate);
			assertEquals("1", o.c.state(88, gate, 3000));
			o.walk(3, 2);
		}
	}
	
	@Test
	public void oneWayDoorLetsUserThroughFromTheFront() throws Exception {
		try (Owner o = new Owner("model_a")) {
			// The door sits at 3,4 with rotation 4. The first 232 walks the avatar to the front
			// tile 3,5; the second takes it through 3,4 to 3,3.
			int door = o.place(o.c.buy(102), 3, 4, 4);
			o.c.send(232, door);
			assertTrue(o.c.reaches(o.avatar, 3, 5, 8000));
			o.c.send(232, door);
			assertTrue(o.c.reaches(o.avatar, 3, 4, 3000));
			assertTrue(o.c.reaches(o.avatar, 3, 3, 3000));
		}
	}
	
	@Test
	public void teleporterSendsUserToItsPartnerInTheSameRoom() throws Exception {
		try (Owner o = new Owner("model_a")) {
			// One purchase yields two teleporters, each storing the other's id in its data column.
			int[] pair = o.c.buy(103, "");
			assertEquals(2, pair.length);
			assertEquals(Integer.toString(pair[1]), TestServer.stored(pair[0], "data"));
			assertEquals(Integer.toString(pair[0]), TestServer.stored(pair[1], "data"));
			o.place(pair[0], 2, 3, 4);
			o.place(pair[1], 6, 7, 0);
			// The first use walks to the tile in front, 2,4 for rotation 4. The second use shows
			// states 1 then 2, and the avatar appears in front of the partner: 6,7 with rotation 0
			// gives 6,6.
			o.c.send(392, pair[0]);
			assertTrue(o.c.reaches(o.avatar, 2, 4, 8000));
			o.c.send(392, pair[0]);
			assertEquals("1", o.c.state(88, pair[0], 3000));
			assertEquals("2", o.c.state(88, pair[0], 5000));
			assertTrue(o.c.reaches(o.avatar, 6, 6, 8000));
		}
	}
	
	@Test
	public void teleporterSendsUserToItsPartnerInAnotherRoom() throws Exception {
		try (Owner o = new Owner("model_b")) {
			int[] pair = o.c.buy(103, "");
			// The partner goes into room B, and the owner then moves to room A to use the other
			// teleporter.
			o.place(pair[1], 5, 6, 2);
			int roomB = o.room;
			int roomA = o.c.createRoom("Furni", "model_a");
			int avatar = o.c.enterRoom(roomA, "");
			o.place(pair[0], 2, 3, 4);
			o.c.send(392, pair[0]);
			assertTrue(o.c.reaches(avatar, 2, 4, 8000));
			o.c.send(392, pair[0]);
			// The arrival message carries a string and then the target room id, which must be room
			// B.
			Msg arrival = o.c.poll(69, 8000);
			assertNotNull(arrival);
			arrival.readStr();
			assertEquals(roomB, arrival.readInt());
			o.c.send(390);
			o.c.expect(31);
			o.c.send(126);
			o.c.expect(28);
			// The second 28 message is read as the arriving avatar. After five skipped fields come
			// its id and the partner tile 5,6, and it then steps to 6,6, the front of rotation 2.
			Msg self = o.c.expect(28);
			self.readInt();
			self.readInt();
			self.readStr();
			self.readStr();
			self.readStr();
			int avatarB = self.readInt();
			assertEquals(5, self.readInt());
			assertEquals(6, self.readInt());
			assertTrue(o.c.reaches(avatarB, 6, 6, 5000));
		}
	}
	
	@Test
	public void vendingMachineHandsOutItsDrink() throws Exception {
		try (Owner o = new Owner("model_a")) {
			// The machine at 5,2 with rotation 4 is used from 5,3. The second use sends 482 with
			// the avatar and the value 5.
			int fridge = o.place(o.c.buy(104), 5, 2, 4);
			o.c.send(392, fridge);
			assertTrue(o.c.reaches(o.avatar, 5, 3, 8000));
			o.c.send(392, fridge);
			Msg carry = o.c.expect(482);
			assertEquals(o.avatar, carry.readInt());
			assertEquals(5, carry.readInt());
			try (TestClient newcomer = TestClient.login(TestServer.createUser(1).ticket)) {
				newcomer.enterRoom(o.room, "");
				// A user entering later also receives the 482, so the carried item is sent with
				// the room state.
				carry = newcomer.expect(482);
				assertEquals(o.avatar, carry.readInt());
				assertEquals(5, carry.readInt());
			}
		}
	}
	
	@Test
	public void diceBottleAndWheelRollRandomStates() throws Exception {
		try (Owner o = new Owner("model_a")) {
			int dice = o.place(105, 4, 1);
			int bottle = o.place(106, 2, 1);
			int wheel = placeWall(o, 107);
			o.c.send(76, dice);
			// Dice and bottle report "-1" while rolling, then a value: 1 to 6 for the dice and 0
			// to 7 for the bottle. 77 resets the dice to "0".
			assertEquals("-1", o.c.state(88, dice, 3000));
			int roll = Integer.parseInt(o.c.state(88, dice, 5000));
			assertTrue(roll >= 1 && roll <= 6);
			o.c.send(77, dice);
			assertEquals("0", o.c.state(88, dice, 3000));
			
			o.c.send(76, bottle);
			assertEquals("-1", o.c.state(88, bottle, 3000));
			int spin = Integer.parseInt(o.c.state(88, bottle, 5000));
			assertTrue(spin >= 0 && spin <= 7);
			
			// The wheel is a wall item, so its states arrive on 85 rather than 88. It shows "-1"
			// while spinning, then a value from 1 to 10, which is stored after unload.
			o.c.send(247, wheel);
			assertEquals("-1", o.c.state(85, wheel, 3000));
			int prize = Integer.parseInt(o.c.state(85, wheel, 8000));
			assertTrue(prize >= 1 && prize <= 10);
			RoomManager.getInstance().unloadRoomInstance(o.room);
			assertEquals(Integer.toString(prize), TestServer.stored(wheel, "state"));
		}
	}
	
	@Test
	public void trophyIsEngravedOnPurchase() throws Exception {
		TestUser user = TestServer.createUser(1);
		try (TestClient c = TestClient.login(user.ticket)) {
			int trophy = c.buy(108, "Best builder")[0];
			// The state joins the buyer's name, today's date and the engraving with tabs.
			assertEquals(user.name + "\t" + GameUtil.getCurrentDate() + "\tBest builder", TestServer.stored(trophy, "state"));
		}
	}
	
	@Test
	public void triggerEffectIsWornWhileStandingOnTheTile() throws Exception {
		try (Owner o = new Owner("model_a")) {
			o.place(109, 3, 2);
			// Stepping onto 3,2 gives effect 5, and stepping off to 3,4 sets it back to 0.
			o.c.send(75, 3, 2);
			assertEquals(5, effect(o.c, o.avatar));
			o.c.send(75, 3, 4);
			assertEquals(0, effect(o.c, o.avatar));
		}
	}
	
	@Test
	public void exchangeItemIsRedeemedForCredits() throws Exception {
		try (Owner o = new Owner("model_a")) {
			int bar = o.place(110, 5, 5);
			// Discards the purchase's own credit message, so the next 6 is the one from redeeming.
			o.c.clear();
			String credits = "SELECT credits FROM users WHERE id=?";
			int before = Integer.parseInt(TestServer.sqlValue(credits, o.user.id));
			o.c.send(183, bar);
			// Credits come back as text with ".0", for example 90 before gives "100.0".
			assertEquals((before + 10) + ".0", o.c.expect(6).readStr());
			assertEquals(Integer.toString(bar), o.c.expect(94).readStr());
			assertEquals(Integer.toString(before + 10), TestServer.sqlValue(credits, o.user.id));
			// Redeeming removes the item row, as it also does for decorations and post-its.
			assertNull(TestServer.stored(bar, "id"));
		}
	}
	
	@Test
	public void decorationsChangeWallpaperFloorAndLandscape() throws Exception {
		try (Owner o = new Owner("model_a")) {
			// Each row holds the product id, the decoration type and the value given at purchase.
			// Applying an item with 66 uses it up, and the room row ends with all three values
			// joined by '|'.
			String[][] decorations = { { "111", "wallpaper", "201" }, { "112", "floor", "110" }, { "113", "landscape", "1.5" } };
			for (String[] decoration : decorations) {
				int item = o.c.buy(Integer.parseInt(decoration[0]), decoration[2])[0];
				o.c.send(66, item);
				Msg applied = o.c.expect(46);
				assertEquals(decoration[1], applied.readStr());
				assertEquals(decoration[2], applied.readStr());
				assertNull(TestServer.stored(item, "id"));
			}
			assertEquals("201|110|1.5", TestServer.sqlValue("SELECT CONCAT_WS('|',wallpaper,floor,landscape) FROM rooms WHERE id=?", o.room));
		}
	}
	
	@Test
	public void postItIsStuckWrittenReadAndRemoved() throws Exception {
		try (Owner o = new Owner("model_a")) {
			int note = o.c.buy(114);
			// Placed with 3254 and announced with 83. Saving "9CCEFF Call me" sets the state to
			// the colour alone, while 48 returns the whole text. Deleting with 85 is answered by
			// 84.
			o.c.send(3254, note, WALL);
			assertEquals(Integer.toString(note), o.c.expect(83).readStr());
			o.c.send(84, note, "9CCEFF Call me");
			assertEquals("9CCEFF", o.c.state(85, note, 3000));
			o.c.send(83, note);
			Msg read = o.c.expect(48);
			assertEquals(Integer.toString(note), read.readStr());
			assertEquals("9CCEFF Call me", read.readStr());
			o.c.send(85, note);
			assertEquals(Integer.toString(note), o.c.expect(84).readStr());
			assertNull(TestServer.stored(note, "id"));
		}
	}
	
	@Test
	public void roomDimmerPresetsAreReadSavedAndSwitched() throws Exception {
		try (Owner o = new Owner("model_a")) {
			int dimmer = placeWall(o, 115);
			o.c.send(341);
			// 365 starts with 3 and 1. Saving preset 2 with colour #0053F7 and value 128 gives
			// "2,2,2,#0053F7,128", and 343 changes only the leading field, to 1.
			Msg presets = o.c.expect(365);
			assertEquals(3, presets.readInt());
			assertEquals(1, presets.readInt());
			o.c.send(342, 2, 2, "#0053F7", 128);
			assertEquals("2,2,2,#0053F7,128", o.c.state(85, dimmer, 3000));
			o.c.send(343);
			assertEquals("1,2,2,#0053F7,128", o.c.state(85, dimmer, 3000));
			RoomManager.getInstance().unloadRoomInstance(o.room);
			assertEquals("1,2,2,#0053F7,128", TestServer.stored(dimmer, "state"));
			// The data column keeps all three presets separated by '/', with preset 2 updated.
			assertEquals("0/2/3/1/#000000/255/0/2/#0053F7/128/1/3/#000000/255/0", TestServer.stored(dimmer, "data"));
		}
	}
	
	@Test
	public void rollersMoveItemsAndAvatars() throws Exception {
		try (Owner o = new Owner("model_a")) {
			// Both rollers face rotation 4 and move things from y 4 to 5. The chair on the first
			// roller drops from 0.5 to 0.0, and the avatar rides the second.
			int itemRoller = o.place(o.c.buy(116), 2, 4, 4);
			int avatarRoller = o.place(o.c.buy(116), 5, 4, 4);
			int chair = o.place(o.c.buy(1), 2, 4, 0);
			o.walk(5, 4);
			boolean itemRolled = false, avatarRolled = false;
			// Each poll waits up to 8 seconds. A first int of 1 after the coordinates marks an
			// item roll; anything else is an avatar roll.
			while (!itemRolled || !avatarRolled) {
				Msg roll = o.c.poll(230, 8000);
				assertNotNull(roll);
				int fromX = roll.readInt(), fromY = roll.readInt(), toX = roll.readInt(), toY = roll.readInt();
				if (roll.readInt() == 1) {
					assertEquals(chair, roll.readInt());
					assertEquals("0.5", roll.readStr());
					assertEquals("0.0", roll.readStr());
					assertEquals(itemRoller, roll.readInt());
					assertEquals("2,4,2,5", fromX + "," + fromY + "," + toX + "," + toY);
					itemRolled = true;
				}
				else {
					assertEquals(avatarRoller, roll.readInt());
					roll.readInt();
					assertEquals(o.avatar, roll.readInt());
					assertEquals("5,4,5,5", fromX + "," + fromY + "," + toX + "," + toY);
					avatarRolled = true;
				}
			}
			RoomManager.getInstance().unloadRoomInstance(o.room);
			// After unload the chair is stored at 2,5 with z 0.
			assertEquals("2|5|0", TestServer.sqlValue("SELECT CONCAT_WS('|',x,y,z) FROM items WHERE id=?", chair));
		}
	}
	
	@Test
	public void effectsAreBoughtEnabledWornAndExpire() throws Exception {
		TestUser user = TestServer.createUser(1);
		// Inserts two one-second rows of effect 7 directly, next to the effect 4 bought below.
		TestServer.sql("INSERT INTO user_effects(user_id,effect_id,total_duration) VALUES (?,7,1),(?,7,1)", user.id, user.id);
		try (TestClient c = TestClient.login(user.ticket)) {
			int avatar = c.enterRoom(c.createRoom("Effects", "model_a"), "");
			c.send(100, 0, 117, "");
			Msg added = c.expect(461);
			assertEquals(4, added.readInt());
			assertEquals(3600, added.readInt());
			assertEquals("1", TestServer.sqlValue("SELECT COUNT(*) FROM user_effects WHERE user_id=? AND effect_id=4", user.id));
			c.send(228);
			// The count of 3 covers the two effect 7 rows and the new effect 4.
			assertEquals(3, c.expect(460).readInt());
			
			// Using effect 7 before enabling it gives no 485. After 373 enables it, wearing it
			// sends 7, then 463 as it expires and effect -1.
			c.send(372, 7);
			assertNull(c.poll(485, 500));
			c.send(373, 7);
			assertEquals(7, c.expect(462).readInt());
			c.send(372, 7);
			assertEquals(7, effect(c, avatar));
			assertEquals(7, c.expect(463).readInt());
			assertEquals(-1, effect(c, avatar));
			// One effect 7 row remains, not enabled, so the used row was consumed.
			assertEquals("1|0", TestServer.sqlValue("SELECT CONCAT(COUNT(*),'|',SUM(enabled)) FROM user_effects WHERE user_id=? AND effect_id=7", user.id));
		}
	}
}
