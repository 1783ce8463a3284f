/*
 * Checks the network side of a running server through raw sockets and TestClient: the policy
 * reply, the 206/415 ticket login and its single use, rejection of unknown tickets and of messages
 * sent before login, and session cleanup on disconnect. It also covers commands on the remote port
 * and the ping timeout. Some tests inspect SessionManager and the users table directly, since the
 * server runs in the same process.
 */
package net.bradetra.habbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;

import net.bradetra.habbo.TestClient.Msg;
import net.bradetra.habbo.TestServer.TestUser;
import net.bradetra.habbo.sessions.Session;
import net.bradetra.habbo.sessions.SessionManager;

/**
 * The network side of a started server: policy, login, remote commands, disconnects.
 */
public class ServerTest {
	
	@BeforeClass
	public static void start() throws Exception {
		TestServer.start();
	}
	
	@Test
	public void policyRequestGetsXmlAndIsClosed() throws Exception {
		try (Socket socket = new Socket("127.0.0.1", TestServer.GAME_PORT)) {
			OutputStream out = socket.getOutputStream();
			// The request ends in a NUL byte; readAllBytes returns only once the server closes the
			// socket, so the test also shows that the connection ends after the reply.
			out.write("<policy-file-request/>\0".getBytes());
			InputStream in = socket.getInputStream();
			String reply = new String(in.readAllBytes());
			
			assertTrue(reply, reply.contains("<allow-access-from domain=\"*\" to-ports=\"31337\" />"));
			assertTrue(reply.endsWith("\0"));
		}
	}
	
	@Test
	public void loginWithTicketThenUserInfoAndBalance() throws Exception {
		TestUser user = TestServer.createUser(1);
		try (TestClient client = new TestClient()) {
			client.send(206);
			client.expect(257);
			client.send(415, user.ticket);
			// A valid ticket yields 2 carrying 2, then 517 and 3; 7 then answers 5 with the id as
			// a string and the name, and 8 answers 6 with "100.0".
			assertEquals(2, client.expect(2).readInt());
			client.expect(517);
			client.expect(3);
			
			client.send(7);
			Msg info = client.expect(5);
			assertEquals(Integer.toString(user.id), info.readStr());
			assertEquals(user.name, info.readStr());
			client.send(8);
			assertEquals("100.0", client.expect(6).readStr());
			client.expect(438);
		}
		// After the session ends the ticket column is null, so a ticket works only once.
		assertEquals(null, TestServer.sqlValue("SELECT auth_ticket FROM users WHERE id=?", user.id));
	}
	
	@Test
	public void unknownTicketEndsSession() throws Exception {
		try (TestClient client = new TestClient()) {
			client.send(206);
			client.send(415, "no-such-ticket");
			assertTrue(client.closedByServer());
		}
	}
	
	@Test
	public void messagesBeforeLoginAreIgnored() throws Exception {
		try (TestClient client = new TestClient()) {
			client.send(7);
			assertEquals(null, client.poll(5, 500));
		}
	}
	
	@Test
	public void cleanDisconnectEndsSession() throws Exception {
		TestUser user = TestServer.createUser(1);
		TestClient client = TestClient.login(user.ticket);
		Session first = SessionManager.getInstance().getSessionByUserId(user.id);
		assertTrue(first != null);
		
		client.close();
		// Polls up to 50 times at 100 ms, 5 s in all, for the server to drop the session after the
		// socket closes.
		for (int i = 0; i < 50 && SessionManager.getInstance().getSessionByUserId(user.id) != null; i++)
			Thread.sleep(100);
		assertEquals(null, SessionManager.getInstance().getSessionByUserId(user.id));
		assertEquals("0", TestServer.sqlValue("SELECT online FROM users WHERE id=?", user.id));
		
		// A late logout of the first session leaves the next login in place.
		try (TestClient again = TestClient.login(TestServer.newTicket(user))) {
			SessionManager.getInstance().removeAuthedSession(first);
			assertTrue(SessionManager.getInstance().getSessionByUserId(user.id) != null);
		}
	}
	
	@Test
	public void remoteUserBalanceReloadsCredits() throws Exception {
		TestUser user = TestServer.createUser(1);
		try (TestClient client = TestClient.login(user.ticket)) {
			// The credits change only in the database; USERBALANCE makes the server push 6 with
			// the new "555.0".
			TestServer.sql("UPDATE users SET credits=555 WHERE id=?", user.id);
			remote("USERBALANCE " + user.id);
			assertEquals("555.0", client.expect(6).readStr());
		}
	}
	
	@Test
	public void remoteServcastNotifiesEveryone() throws Exception {
		TestUser user = TestServer.createUser(1);
		try (TestClient client = TestClient.login(user.ticket)) {
			// SERVCAST takes a user id, a tab, then the text.
			remote("SERVCAST " + user.id + "\tHello all");
			assertEquals("Hello all", client.expect(161).readStr());
		}
	}
	
	@Test
	public void clientThatStopsAnsweringPingsIsEnded() throws Exception {
		try (TestClient quiet = TestClient.login(TestServer.createUser(1).ticket);
				TestClient answering = TestClient.login(TestServer.createUser(1).ticket)) {
			// The first pulse sends 50 to both clients; only the one that answers with 196 is
			// still connected after the second pulse.
			new brivanor.brivanor().pulse();
			quiet.expect(50);
			answering.expect(50);
			answering.send(196);
			// Syncing ensures 196 is handled before the second pulse runs.
			answering.sync();
			new brivanor.brivanor().pulse();
			
			assertTrue(quiet.closedByServer());
			answering.expect(50);
		}
	}
	
	static void remote(String line) throws Exception {
		try (Socket socket = new Socket("127.0.0.1", TestServer.REMOTE_PORT)) {
			// One newline-ended line is sent per connection, and no reply is read; the socket is
			// held open for 300 ms before it closes.
			socket.getOutputStream().write((line + "\n").getBytes());
			socket.getOutputStream().flush();
			Thread.sleep(300);
		}
	}
}
