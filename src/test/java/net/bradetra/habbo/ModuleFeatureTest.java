/*
 * Covers badges, tags, the wardrobe, subscriptions, the help tool and the timed modules, each
 * through logged-in clients and rows read or written with TestServer.sql. Some results are only
 * written when a session ends, so those tests poll the database after closing the client. The
 * timed modules are run by hand through pulse, which reloads a module's configuration before
 * calling its pulse, so settings changed in the database take effect at once.
 */
package net.bradetra.habbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import net.bradetra.habbo.TestClient.Msg;
import net.bradetra.habbo.TestServer.TestUser;
import net.bradetra.habbo.sessions.SessionManager;

/**
 * Badges, tags, wardrobe, subscriptions, the help tool and the timed modules.
 */
public class ModuleFeatureTest {
	
	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}
	
	@Test
	public void badgesAreWornSeenAndSavedAtLogout() throws Exception {
		TestUser owner = TestServer.createUser(1), guest = TestServer.createUser(1);
		// Both badges start in slot 0; wearing ACH2 must later store slot 1.
		TestServer.sql("INSERT INTO user_badges(user_id,badge,slot) VALUES (?,'ACH1',0),(?,'ACH2',0)", owner.id, owner.id);
		try (TestClient a = TestClient.login(owner.ticket); TestClient b = TestClient.login(guest.ticket)) {
			a.send(157);
			assertEquals(2, a.expect(229).readInt());
			int roomId = a.createRoom("Badges", "model_a");
			a.enterRoom(roomId, "");
			b.enterRoom(roomId, "");
			
			// Putting ACH2 in slot 1 with 158 reaches the guest as a 228 with the owner's id and
			// 1; asking with 159 returns a 228 naming ACH2.
			a.send(158, 1, "ACH2");
			Msg worn = b.expect(228);
			assertEquals(owner.id, worn.readInt());
			assertEquals(1, worn.readInt());
			b.send(159, owner.id);
			assertTrue(b.expect(228).body().contains("ACH2"));
		}
		// The slot is only written after logout, so the row is polled for up to 20 × 100 ms, two
		// seconds, before the final check.
		for (int i = 0; i < 20 && !"1".equals(TestServer.sqlValue("SELECT slot FROM user_badges WHERE user_id=? AND badge='ACH2'", owner.id)); i++)
			Thread.sleep(100);
		assertEquals("1", TestServer.sqlValue("SELECT slot FROM user_badges WHERE user_id=? AND badge='ACH2'", owner.id));
	}
	
	@Test
	public void tagsReloadRemotelyAndWardrobeKeepsOutfits() throws Exception {
		TestUser owner = TestServer.createUser(1), guest = TestServer.createUser(1);
		TestServer.sql("INSERT INTO user_tags(user_id,tag) VALUES (?,'music')", owner.id);
		try (TestClient a = TestClient.login(owner.ticket); TestClient b = TestClient.login(guest.ticket)) {
			int roomId = a.createRoom("Tags", "model_a");
			a.enterRoom(roomId, "");
			b.enterRoom(roomId, "");
			b.send(263, owner.id);
			Msg tags = b.expect(350);
			assertEquals(owner.id, tags.readInt());
			assertEquals(1, tags.readInt());
			
			TestServer.sql("INSERT INTO user_tags(user_id,tag) VALUES (?,'games')", owner.id);
			// The new tag only shows after the remote TAGS reload, which raises the count to 2.
			ServerTest.remote("TAGS " + owner.id);
			b.send(263, owner.id);
			assertEquals(2, b.expect(350).skipInt().readInt());
			
			// The outfit is saved in slot 2 with gender "f" and comes back in the 267 with the
			// gender upper-cased as "F".
			a.send(376, 2, "hd-180-1.ch-210-66", "f");
			a.send(375);
			Msg wardrobe = a.expect(267);
			wardrobe.readBool();
			assertEquals(1, wardrobe.readInt());
			assertEquals(2, wardrobe.readInt());
			assertEquals("hd-180-1.ch-210-66", wardrobe.readStr());
			assertEquals("F", wardrobe.readStr());
		}
	}
	
	@Test
	public void subscriptionAddsRightsAndLevelAtLogin() throws Exception {
		TestUser member = TestServer.createUser(1), admin = TestServer.createUser(3);
		TestServer.sql("INSERT INTO user_subscriptions(user_id,subscription_id,activated_at,expires_at) "
				+ "VALUES (?,'club',NOW() - INTERVAL 1 DAY,NOW() + INTERVAL 30 DAY)", member.id);
		try (TestClient client = TestClient.login(member.ticket); TestClient a = TestClient.login(admin.ticket)) {
			// The member gets two 2 messages at login, the first with 2 and the second with 3, and
			// the session's rights include fuse_enter_full_rooms.
			assertEquals(2, client.expect(2).readInt());
			assertEquals(3, client.expect(2).readInt());
			assertTrue(SessionManager.getInstance().getSessionByUserId(member.id).getUser().rights.contains("fuse_enter_full_rooms"));
			client.send(26, "club");
			assertEquals("club", client.expect(7).readStr());
			
			a.enterRoom(a.createRoom("Subs", "model_a"), "");
			a.send(52, ":reloadsubscriptions");
			assertEquals("Reloaded all subscriptions.", a.expect(161).readStr());
		}
	}
	
	@Test
	public void helpToolShowsTopicsByCategory() throws Exception {
		TestUser admin = TestServer.createUser(3);
		try (TestClient client = TestClient.login(admin.ticket)) {
			// The 518 reply lists one topic text per category header, here the first topic of
			// category 1.
			client.send(416);
			Msg init = client.expect(518);
			assertEquals(1, init.readInt());
			assertEquals(1, init.readInt());
			assertEquals("How do I log in?", init.readStr());
			assertEquals(1, init.readInt());
			client.send(417);
			assertEquals(2, client.expect(519).readInt());
			// Category 2 lists two topics, and 418 for topic 2 returns its answer text after an
			// int.
			client.send(420, 2);
			assertEquals(2, client.expect(522).skipInt().skipStr().readInt());
			client.send(418, 2);
			assertEquals("Open the navigator and create one.", client.expect(520).skipInt().readStr());
			
			client.enterRoom(client.createRoom("Help", "model_a"), "");
			client.send(52, ":reloadhelptool");
			// The reload reports the counts of categories and topics loaded, 2 and 3 here.
			assertEquals("Reloaded 2 categories and 3 topics.", client.expect(161).readStr());
		}
	}
	
	@Test
	public void timedModulesGiveCreditsAndPixelsUpToTheirMax() throws Exception {
		TestUser user = TestServer.createUser(1);
		// Starting at 980 credits and 490 pixels, one pulse brings the user to 1000 credits (+20)
		// and 500 pixels (+10).
		TestServer.sql("UPDATE users SET credits=980,pixels=490 WHERE id=?", user.id);
		try (TestClient client = TestClient.login(user.ticket)) {
			pulse(new evlavel.evlavel());
			assertEquals("1000.0", client.expect(6).readStr());
			assertTrue(client.expect(161).readStr().startsWith("You received 20 credits"));
			// At 1000 credits a second pulse gives nothing and only sends the message about having
			// the most credits.
			pulse(new evlavel.evlavel());
			assertTrue(client.expect(161).readStr().startsWith("You have the most credits"));
			pulse(new renvorio.renvorio());
			Msg pixels = client.expect(438);
			assertEquals(500, pixels.readInt());
			assertEquals(10, pixels.readInt());
			// The pixel pulse leaves credits at 1000.
			assertEquals("1000", TestServer.sqlValue("SELECT credits FROM users WHERE id=?", user.id));
			
			pulse(new meldelin.meldelin());
			// After a meldelin pulse, onlineusers in system_monitor equals the number of authed
			// sessions.
			assertEquals(Integer.toString(SessionManager.getInstance().authedSessions()),
					TestServer.sqlValue("SELECT onlineusers FROM system_monitor"));
		}
		
		// Without its minutes row, evlavel's load returns false; a row with value 15 is then
		// written back for later tests.
		TestServer.sql("DELETE FROM system_moduleconfig WHERE module='evlavel' AND `key`='minutes'");
		evlavel.evlavel unconfigured = new evlavel.evlavel();
		unconfigured.reloadConfig();
		assertFalse(unconfigured.load());
		TestServer.sql("INSERT INTO system_moduleconfig(module,`key`,`value`) VALUES ('evlavel','minutes','15')");
	}
	
	/**
	 * reloadConfig runs before pulse so rows changed by the test are read first.
	 */
	private static void pulse(net.bradetra.habbo.modules.Module module) {
		module.reloadConfig();
		module.pulse();
	}
}
