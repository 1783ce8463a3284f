/*
 * Drives wired and Freeze furniture through the client protocol on the one shared server. In each
 * test an Owner places items, save() writes their settings with messages 3050-3052, and the test
 * then fires them by walking, chatting or using items (392). Results are read from the owner's or
 * a guest's messages: states (88), whispers (25), moves (230) and effects (485). Each helper polls
 * until its own deadline. A check that something did not happen only waits out a short window, so
 * it passes whenever the event is later than that window.
 */
package net.bradetra.habbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import net.bradetra.habbo.TestClient.Msg;
import net.bradetra.habbo.TestClient.Owner;
import net.bradetra.habbo.TestServer.TestUser;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.rooms.instances.RoomTile;

/**
 * Wired furniture (vallalia, catalog products 300-334) and Freeze (symelor, 340-344), used
 * through the client protocol.
 */
public class WiredTest {
	
	private static final int LAMP = 100, TABLE = 2, CHAIR = 1;
	private static final int MOVE_ROTATE = 301, RESET_TIMERS = 302, RESTORE = 303, SHOW_MSG = 304, TELEPORT = 305, TOGGLE = 306;
	private static final int ON_TOP = 310, HAS_USER = 311, MATCH = 312, LESS_THAN = 313, MORE_THAN = 314, USER_ON = 315;
	private static final int REPEAT = 323, TIMER = 324, ENTERS = 325, SAYS = 326, STEPS_OFF = 327, STEPS_ON = 328, TOGGLES = 329;
	private static final int PAD = 330, PUZZLE_BOX = 331, RANDOM = 332, SWITCH = 333, UNUSED = 334;
	private static final int FREEZE_TIMER = 340, FREEZE_GATE = 342, FREEZE_TILE = 344;
	
	/**
	 * TestServer.start is synchronized and builds the server only once, so every test here shares
	 * one server and one database and leaves its rows behind; each test therefore makes its own
	 * room and users.
	 */
	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}
	
	/** Saves a trigger (3050), action (3051, with the delay) or condition (3052). */
	private static void save(Owner o, int type, int wired, int[] params, String text, int delay, int... ids) throws IOException {
		List<Object> parts = new ArrayList<Object>();
		parts.add(wired);
		parts.add(params.length);
		for (int param : params)
			parts.add(param);
		parts.add(text);
		parts.add(ids.length);
		for (int id : ids)
			parts.add(id);
		if (type == 3051)
			parts.add(delay);
		parts.add(0);
		o.c.send(type, parts.toArray());
	}
	
	/** Says the text and waits out the triggers' 470 ms throttle. */
	private static void say(Owner o, String text) throws Exception {
		// The sleep comes before the send, so the throttle window since any earlier chat has
		// passed, whatever ran in between.
		Thread.sleep(500);
		o.c.send(52, text);
	}
	
	/**
	 * Turns varargs into an array, so params can be written inline before the varargs ids of
	 * save().
	 */
	private static int[] ints(int... values) {
		return values;
	}
	
	/** @return The items among the given ones whose state (88) is shown within the time. */
	private static List<Integer> toggled(TestClient c, long millis, int... itemIds) throws Exception {
		// A list, not a set: a lamp that changes twice in the window appears twice, and the size
		// checks below count that.
		List<Integer> found = new ArrayList<Integer>();
		long end = System.currentTimeMillis() + millis;
		// Keeps polling until the deadline even after a match, so every change in the window is
		// counted; state messages for other items are consumed and dropped.
		for (Msg msg; (msg = c.poll(88, end - System.currentTimeMillis())) != null;) {
			int id = Integer.parseInt(msg.readStr());
			for (int itemId : itemIds) {
				if (id == itemId)
					found.add(id);
			}
		}
		return found;
	}
	
	/** @return Whether the text is whispered (25) to the client within the time. */
	private static boolean heard(TestClient c, String text, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		for (Msg msg; (msg = c.poll(25, end - System.currentTimeMillis())) != null;) {
			// Skips the int that comes before the text; whispers with other text are consumed, so
			// later calls cannot see them.
			msg.readInt();
			if (msg.readStr().equals(text))
				return true;
		}
		return false;
	}
	
	
	/** Opens the wired item's dialog and reads it up to the text. */
	private static Msg dialog(TestClient c, int wired, int type, int... selected) throws Exception {
		// Asserts the fixed header, the selected ids in order and the wired id, skipping the
		// unchecked fields, and returns the message positioned at the text.
		c.send(392, wired);
		Msg msg = c.expect(type);
		msg.readBool();
		assertEquals(5, msg.readInt());
		assertEquals(selected.length, msg.readInt());
		for (int id : selected)
			assertEquals(id, msg.readInt());
		msg.readInt();
		assertEquals(wired, msg.readInt());
		return msg;
	}
	
	/** @return The position (old x, old y, new x, new y) of the item's next move (230), or null. */
	private static String moved(TestClient c, int itemId, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		for (Msg msg; (msg = c.poll(230, end - System.currentTimeMillis())) != null;) {
			String position = msg.readInt() + "," + msg.readInt() + "," + msg.readInt() + "," + msg.readInt();
			// Skips one int between the position and the item id; moves of other items are
			// consumed and lost.
			msg.readInt();
			if (msg.readInt() == itemId)
				return position;
		}
		return null;
	}
	
	@Test
	public void onlyTheOwnerSavesSettingsAndSnapshots() throws Exception {
		TestUser helper = TestServer.createUser(1);
		try (Owner o = new Owner("model_a"); TestClient g = TestClient.login(helper.ticket)) {
			int lamp = o.place(LAMP, 5, 5);
			int trigger = o.place(STEPS_ON, 7, 9), action = o.place(SHOW_MSG, 6, 9);
			int condition = o.place(HAS_USER, 5, 9), restore = o.place(RESTORE, 4, 9);
			save(o, 3050, trigger, ints(), "", 0, lamp);
			save(o, 3051, action, ints(), "Hello", 3, lamp);
			save(o, 3052, condition, ints(1, 2), "", 0, lamp);
			save(o, 3051, restore, ints(1, 0, 0), "", 0, lamp);
			o.c.send(3054, restore);
			
			g.enterRoom(o.room, "");
			o.c.send(96, helper.id);
			o.c.expect(510);
			o.c.send(392, lamp);
			assertEquals("1", o.c.state(88, lamp, 3000));
			g.send(3051, action, 0, "Guest", 0, 0, 0);
			g.send(3054, restore);
			// The guest's own chat coming back as 24 shows the server has reached the guest's
			// earlier packets, so the dialog checks below run after the guest's save and snapshot
			// attempts.
			g.send(52, "done");
			g.expect(24);
			
			dialog(o.c, trigger, 650, lamp);
			Msg msg = dialog(o.c, action, 651, lamp);
			assertEquals("Hello", msg.readStr());
			assertEquals(0, msg.readInt());
			assertEquals(0, msg.readInt());
			assertEquals(7, msg.readInt());
			// The delay of 3 saved by the owner, not the guest's 0.
			assertEquals(3, msg.readInt());
			msg = dialog(o.c, condition, 652, lamp);
			assertEquals("", msg.readStr());
			assertEquals(2, msg.readInt());
			assertEquals(1, msg.readInt());
			assertEquals(2, msg.readInt());
			
			// Unloading the room is relied on to write each item's wired data to items.data before
			// it is read back as JSON.
			RoomManager.getInstance().unloadRoomInstance(o.room);
			JSONObject data = new JSONObject(TestServer.stored(action, "data"));
			assertEquals("Hello", data.getString("txt"));
			assertEquals(3, data.getInt("del"));
			assertEquals(lamp, data.getJSONArray("ids").getInt(0));
			data = new JSONObject(TestServer.stored(restore, "data"));
			assertEquals(lamp, data.getJSONArray("mem").getJSONArray(0).getInt(0));
			// Index 5 of the first mem entry holds the lamp state snapshotted by the owner, "0",
			// so the guest's snapshot was not kept.
			assertEquals("0", data.getJSONArray("mem").getJSONArray(0).getString(5));
		}
	}
	
	@Test
	public void userTriggersFireOnStepToggleEntryAndPhrase() throws Exception {
		TestUser visitor = TestServer.createUser(1);
		try (Owner o = new Owner("model_a"); TestClient g = TestClient.login(visitor.ticket)) {
			int pad = o.place(PAD, 3, 3), lamp = o.place(LAMP, 7, 5);
			String[] texts = { "on", "off", "toggled", "said", "welcome" };
			int[] triggers = { o.place(STEPS_ON, 7, 9), o.place(STEPS_OFF, 6, 9), o.place(TOGGLES, 5, 9), o.place(SAYS, 4, 9), o.place(ENTERS, 3, 9) };
			for (int i = 0; i < texts.length; i++) {
				// Action i goes on the tile of trigger i (x = 7 - i, y = 9); for example "said"
				// lands on 4,9 with the SAYS trigger. Stacking on one tile is what pairs each
				// action with its trigger.
				int action = o.place(SHOW_MSG, 7 - i, 9);
				save(o, 3051, action, ints(), texts[i], 0);
			}
			save(o, 3050, triggers[0], ints(), "", 0, pad);
			save(o, 3050, triggers[1], ints(), "", 0, pad);
			save(o, 3050, triggers[2], ints(), "", 0, lamp);
			save(o, 3050, triggers[3], ints(0), "open sesame", 0);
			save(o, 3050, triggers[4], ints(), "", 0);
			
			o.walk(3, 3);
			assertTrue(heard(o.c, "on", 3000));
			assertEquals("1", o.c.state(88, pad, 3000));
			o.walk(3, 4);
			assertTrue(heard(o.c, "off", 3000));
			assertEquals("0", o.c.state(88, pad, 3000));
			o.c.send(392, lamp);
			assertTrue(heard(o.c, "toggled", 3000));
			
			g.enterRoom(o.room, "");
			assertTrue(heard(g, "welcome", 3000));
			// The welcome message goes only to the user who entered, not to the owner.
			assertFalse(heard(o.c, "welcome", 500));
			g.send(52, "open sesame");
			// The trigger phrase comes back to the speaker as a whisper (25), and the owner gets
			// no chat (24) for it.
			assertTrue(heard(g, "open sesame", 3000));
			assertTrue(heard(g, "said", 3000));
			assertNull(o.c.poll(24, 500));
		}
	}
	
	@Test
	public void repeatTriggerFiresEachIntervalOnceSet() throws Exception {
		try (Owner o = new Owner("model_a")) {
			int lamp = o.place(LAMP, 5, 5), repeat = o.place(REPEAT, 7, 9), toggle = o.place(TOGGLE, 7, 9);
			save(o, 3051, toggle, ints(), "", 0, lamp);
			// A toggle action with no trigger on its tile does nothing.
			assertNull(o.c.state(88, lamp, 1500));
			save(o, 3050, repeat, ints(2), "", 0);
			assertEquals("1", o.c.state(88, lamp, 3000));
			long first = System.currentTimeMillis();
			assertEquals("2", o.c.state(88, lamp, 3000));
			// The second state arrives more than 600 ms after the first, so the repeat fires on an
			// interval rather than all at once.
			assertTrue(System.currentTimeMillis() - first > 600);
		}
	}
	
	@Test
	public void itemConditionsGateTheActions() throws Exception {
		try (Owner o = new Owner("model_a")) {
			int pad = o.place(PAD, 3, 3), table = o.place(TABLE, 5, 2), chair = o.place(CHAIR, 5, 2);
			int lamp1 = o.place(LAMP, 1, 6), lamp2 = o.place(LAMP, 2, 6);
			int a = o.place(SAYS, 7, 9), userOn = o.place(USER_ON, 7, 9), showA = o.place(SHOW_MSG, 7, 9);
			int b = o.place(SAYS, 6, 9), hasUser = o.place(HAS_USER, 6, 9), onTop = o.place(ON_TOP, 6, 9);
			int match = o.place(MATCH, 6, 9), showB = o.place(SHOW_MSG, 6, 9);
			// Two stacks: "a" needs a user on the pad; "b" needs a user on the pad, something on
			// top of the table, and the two lamps to pass the match condition. Both fail before
			// the owner walks onto the pad.
			save(o, 3050, a, ints(0), "a", 0);
			save(o, 3052, userOn, ints(), "", 0, pad);
			save(o, 3051, showA, ints(), "A", 0);
			save(o, 3050, b, ints(0), "b", 0);
			save(o, 3052, hasUser, ints(1, 1), "", 0, pad);
			save(o, 3052, onTop, ints(0), "", 0, table);
			save(o, 3052, match, ints(2, 0), "", 0, lamp1, lamp2);
			save(o, 3051, showB, ints(), "B", 0);
			
			say(o, "a");
			assertFalse(heard(o.c, "A", 800));
			say(o, "b");
			assertFalse(heard(o.c, "B", 800));
			o.walk(3, 3);
			say(o, "a");
			assertTrue(heard(o.c, "A", 3000));
			say(o, "b");
			assertTrue(heard(o.c, "B", 3000));
			
			// Toggling lamp1 alone makes the match condition fail; toggling lamp2 as well makes it
			// pass again.
			o.c.send(392, lamp1);
			say(o, "b");
			assertFalse(heard(o.c, "B", 800));
			o.c.send(392, lamp2);
			say(o, "b");
			assertTrue(heard(o.c, "B", 3000));
			// After message 67 on the chair is answered with 94, "b" is silent again; the table
			// condition is the only one tied to the chair.
			o.c.send(67, 2, chair);
			o.c.expect(94);
			say(o, "b");
			assertFalse(heard(o.c, "B", 800));
		}
	}
	
	@Test
	public void timerRunsOutAfterResetAndTimerConditionsCompareItsPulses() throws Exception {
		try (Owner o = new Owner("model_a")) {
			int lamp1 = o.place(LAMP, 1, 6), lamp2 = o.place(LAMP, 2, 6);
			int go = o.place(SAYS, 7, 9), reset = o.place(RESET_TIMERS, 7, 9);
			int timer1 = o.place(TIMER, 6, 9), less5 = o.place(LESS_THAN, 6, 9), toggle1 = o.place(TOGGLE, 6, 9);
			int timer2 = o.place(TIMER, 5, 9), less3 = o.place(LESS_THAN, 5, 9), toggle2 = o.place(TOGGLE, 5, 9);
			int more = o.place(SAYS, 4, 9), timer3 = o.place(TIMER, 4, 9), more2 = o.place(MORE_THAN, 4, 9), show = o.place(SHOW_MSG, 4, 9);
			int other = o.place(SAYS, 3, 9), timer4 = o.place(TIMER, 3, 9), more4 = o.place(MORE_THAN, 3, 9), show4 = o.place(SHOW_MSG, 3, 9);
			save(o, 3050, go, ints(0), "go", 0);
			save(o, 3051, reset, ints(), "", 0);
			save(o, 3050, timer1, ints(4), "", 0);
			save(o, 3052, less5, ints(5), "", 0);
			save(o, 3051, toggle1, ints(), "", 0, lamp1);
			save(o, 3050, timer2, ints(4), "", 0);
			save(o, 3052, less3, ints(3), "", 0);
			save(o, 3051, toggle2, ints(), "", 0, lamp2);
			save(o, 3050, more, ints(0), "more", 0);
			save(o, 3050, timer3, ints(3), "", 0);
			save(o, 3052, more2, ints(2), "", 0);
			save(o, 3051, show, ints(), "M", 0);
			save(o, 3050, other, ints(0), "other", 0);
			save(o, 3050, timer4, ints(0), "", 0);
			save(o, 3052, more4, ints(2), "", 0);
			save(o, 3051, show4, ints(), "O", 0);
			
			say(o, "more");
			// Before any "go" resets the timers, the more-than-2 condition on the "more" stack
			// does not pass.
			assertFalse(heard(o.c, "M", 800));
			assertNull(o.c.state(88, lamp1, 1000));
			say(o, "go");
			assertEquals(List.of(lamp1), toggled(o.c, 4000, lamp1, lamp2));
			say(o, "other");
			// The "other" stack has a timer of 0 and the same more-than-2 condition, and it stays
			// silent while the "more" stack now passes.
			assertFalse(heard(o.c, "O", 800));
			say(o, "more");
			assertTrue(heard(o.c, "M", 3000));
		}
	}
	
	@Test
	public void actionsTeleportMoveRotateAndRestoreAfterTheirDelay() throws Exception {
		try (Owner o = new Owner("model_a")) {
			int chair = o.place(CHAIR, 4, 5), lamp = o.place(LAMP, 2, 5), pad = o.place(PAD, 6, 5);
			int go = o.place(SAYS, 7, 9), teleport = o.place(TELEPORT, 7, 9);
			int move = o.place(MOVE_ROTATE, 7, 9), restore = o.place(RESTORE, 7, 9);
			save(o, 3050, go, ints(0), "go", 0);
			save(o, 3051, teleport, ints(), "", 0, pad);
			save(o, 3051, move, ints(5, 1), "", 0, chair);
			// The restore action runs 4 after the trigger; the snapshot sent next records the
			// chair at 4,5 and the lamp before it is toggled to 1.
			save(o, 3051, restore, ints(1, 1, 1), "", 4, chair, lamp);
			o.c.send(3054, restore);
			o.c.send(392, lamp);
			assertEquals("1", o.c.state(88, lamp, 3000));
			
			String position = "SELECT CONCAT_WS('|',x,y,rotation) FROM items WHERE id=?";
			o.c.send(75, 1, 8);
			say(o, "go");
			assertTrue(o.c.reaches(o.avatar, 6, 5, 3000));
			assertEquals("4,5,5,5", moved(o.c, chair, 3000));
			assertEquals("5|5|2", TestServer.sqlValue(position, chair));
			// No move within the first second, so the restore waits for its delay.
			assertNull(moved(o.c, chair, 1000));
			assertEquals("5,5,4,5", moved(o.c, chair, 3000));
			assertEquals("4|5|0", TestServer.sqlValue(position, chair));
			assertEquals("0", o.c.state(88, lamp, 1000));
			// Restore runs once: no further moves follow, and the avatar stays on the pad it was
			// teleported to, read from the server's own room instance.
			assertNull(moved(o.c, chair, 2500));
			RoomTile at = RoomManager.getInstance().getRoomInstance(o.room, false).getAvatarByAvatarId(o.avatar).getTile();
			assertEquals("6,5", at.x + "," + at.y);
		}
	}
	
	@Test
	public void leavingFromAWalkOffTeleportPadIsNotTeleported() throws Exception {
		try (Owner o = new Owner("model_a"); TestClient g = TestClient.login(TestServer.createUser(1).ticket)) {
			int pad = o.place(PAD, 3, 3), target = o.place(PAD, 6, 6);
			int off = o.place(STEPS_OFF, 7, 9), teleport = o.place(TELEPORT, 7, 9);
			save(o, 3050, off, ints(), "", 0, pad);
			save(o, 3051, teleport, ints(), "", 0, target);
			o.walk(3, 3);
			g.enterRoom(o.room, "");
			// Closing the owner's connection takes its avatar off the walk-off pad; the guest sees
			// no state change on the target, so no teleport ran.
			o.c.close();
			assertNull(g.state(88, target, 1500));
		}
	}
	
	@Test
	public void randomAndUnusedAddonsRunOneActionEach() throws Exception {
		try (Owner o = new Owner("model_a")) {
			int[] lamps = { o.place(LAMP, 1, 6), o.place(LAMP, 2, 6), o.place(LAMP, 3, 6) };
			int random = o.place(SAYS, 7, 9), unused = o.place(SAYS, 6, 9);
			// Each add-on is placed on its trigger's tile, and one toggle action per lamp is
			// stacked on each of the two tiles.
			o.place(RANDOM, 7, 9);
			o.place(UNUSED, 6, 9);
			for (int lamp : lamps) {
				save(o, 3051, o.place(TOGGLE, 7, 9), ints(), "", 0, lamp);
				save(o, 3051, o.place(TOGGLE, 6, 9), ints(), "", 0, lamp);
			}
			save(o, 3050, random, ints(0), "random", 0);
			save(o, 3050, unused, ints(0), "unused", 0);
			
			say(o, "random");
			assertEquals(1, toggled(o.c, 800, lamps).size());
			Set<Integer> run = new HashSet<Integer>();
			// Three runs toggle three different lamps, since run.add fails on a repeat; a fourth
			// run still toggles exactly one.
			for (int i = 0; i < 3; i++) {
				say(o, "unused");
				List<Integer> once = toggled(o.c, 800, lamps);
				assertEquals(1, once.size());
				assertTrue(run.add(once.get(0)));
			}
			say(o, "unused");
			assertEquals(1, toggled(o.c, 800, lamps).size());
			
			int empty = o.place(SAYS, 5, 9);
			o.place(RANDOM, 5, 9);
			save(o, 3050, empty, ints(0), "empty", 0);
			say(o, "empty");
			// A random add-on with no actions under it runs nothing and fails nothing.
			assertNull(o.c.poll(24, 800));
		}
	}
	
	@Test
	public void puzzleBoxIsPushedAndSwitchIsPulledFromTheFront() throws Exception {
		try (Owner o = new Owner("model_a")) {
			int box = o.place(PUZZLE_BOX, 3, 3), lever = o.place(SWITCH, 6, 6);
			o.walk(3, 2);
			o.c.send(392, box);
			// The box at 3,3 is pushed from 3,2 and moves one tile further in the same direction,
			// to 3,4.
			assertEquals("3,3,3,4", moved(o.c, box, 3000));
			o.c.send(392, lever);
			// Using the lever from afar only walks the avatar to 6,5, the tile in front of it, and
			// does not toggle it.
			assertTrue(o.c.reaches(o.avatar, 6, 5, 8000));
			assertNull(o.c.state(88, lever, 300));
			o.c.send(392, lever);
			assertEquals("1", o.c.state(88, lever, 3000));
		}
	}
	
	@Test
	public void freezeGateGivesTheTeamEffect() throws Exception {
		try (Owner o = new Owner("model_a")) {
			o.place(FREEZE_GATE, 3, 3);
			o.walk(3, 3);
			Msg effect = o.c.expect(485);
			assertEquals(o.avatar, effect.readInt());
			assertEquals(40, effect.readInt());
			// The effect is sent once: standing on the gate does not repeat it.
			assertNull(o.c.poll(485, 1000));
		}
	}
	
	@Test
	public void freezeTimerCountsDownAndTileIsHit() throws Exception {
		try (Owner o = new Owner("model_a")) {
			int timer = o.place(FREEZE_TIMER, 5, 5), tile = o.place(FREEZE_TILE, 6, 6);
			// Use with 2 sets the timer to 30, and use with 1 starts the countdown seen at 29 and
			// then 28.
			o.c.send(392, timer, 2);
			assertEquals("30", o.c.state(88, timer, 3000));
			o.c.send(392, timer, 1);
			assertEquals("29", o.c.state(88, timer, 3000));
			assertEquals("28", o.c.state(88, timer, 3000));
			o.c.send(392, tile);
			assertEquals("1000", o.c.state(88, tile, 3000));
		}
	}
}
