/*
 * Runs ConsoleFrontend as a child JVM and checks its exit status and console output. start builds
 * a fresh folder under target with a rewritten properties file and a link to the modules folder,
 * launches the process, and writes all standard input up front. finish waits for the process and
 * returns the status and the captured output. Both methods use the static dir, so each start must
 * be followed by its own finish before the next start.
 */
package net.bradetra.habbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import net.bradetra.habbo.TestServer.TestUser;

/**
 * Runs the server as its start command does (ConsoleFrontend, reading ./habbod.properties and
 * ./modules), feeding console commands on standard input.
 */
public class ConsoleTest {
	
	/**
	 * Runs once before any test. The child servers read their database settings from the same test
	 * properties file as TestServer.
	 */
	@BeforeClass
	public static void startDatabase() throws Exception {
		TestServer.start();
	}
	
	/**
	 * start sets this and finish reads out.txt from it; a second start before finish would make
	 * finish read the newer folder.
	 */
	private static Path dir;
	
	/**
	 * Starts ConsoleFrontend in its own folder and gives it the input.
	 */
	private static Process start(String password, String input) throws Exception {
		// A new temporary folder per run keeps each run's properties and out.txt apart.
		dir = Files.createTempDirectory(Paths.get("target"), "console");
		// An empty password leaves the db.password line as it is. The ports move from 31337/31338
		// to 31437/31438, the ports the assertions and remoteShutdownStopsTheServer expect.
		String props = new String(Files.readAllBytes(Paths.get("src/test/resources/habbod-test.properties")))
				.replace("db.password=", "db.password=" + password)
				.replace("31337", "31437").replace("31338", "31438");
		Files.write(dir.resolve("habbod.properties"), props.getBytes());
		// The child reads ./modules relative to its working folder, so the link gives it the
		// project's modules.
		Files.createSymbolicLink(dir.resolve("modules"), Paths.get("modules").toAbsolutePath());
		
		// Uses the same java binary and classpath as the test JVM, so the child sees the same
		// classes.
		ProcessBuilder pb = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "net.bradetra.habbo.ConsoleFrontend");
		pb.directory(dir.toFile());
		pb.redirectErrorStream(true);
		// Merged stdout and stderr go to a file, so no pipe has to be drained while the server
		// runs.
		pb.redirectOutput(dir.resolve("out.txt").toFile());
		Process process = pb.start();
		// All commands are written at once and the stream is closed, so the child reads
		// end-of-input after the last line.
		process.getOutputStream().write(input.getBytes());
		process.getOutputStream().close();
		return process;
	}
	
	/**
	 * @return The exit status, a line break and the output.
	 */
	private static String finish(Process process) throws Exception {
		// waitFor returns false after 60 seconds, which fails the assertion instead of hanging the
		// test.
		assertTrue("server did not exit", process.waitFor(60, TimeUnit.SECONDS));
		// The status comes first, so callers check the exit code with startsWith("0\n") or the
		// first character.
		return process.exitValue() + "\n" + new String(Files.readAllBytes(dir.resolve("out.txt")));
	}
	
	private static String run(String password, String input) throws Exception {
		return finish(start(password, input));
	}
	
	@Test
	public void consoleCommandsRunUntilShutdown() throws Exception {
		// Includes one unknown command and one bad number, so both error paths are covered before
		// shutdown ends the run.
		String out = run("", "help\nstats\nmodules\nreloadmodules\nreloadprops\ndebug on\ndebug off\nmemclean\n"
				+ "encode wire 300\nencode base64 65\ndecode wire " + new String(net.bradetra.habbo.util.WireEncoding.encodeInt(300))
				+ "\ndecode base64 AA\nfoo\nencode wire x\nshutdown\n");
		
		assertTrue(out, out.startsWith("0\n"));
		assertTrue(out, out.contains("Listening for game connections on TCP port 31437"));
		assertTrue(out, out.contains("Listening for remote commands on TCP port 31438"));
		assertTrue(out, out.contains("The following commands are available"));
		assertTrue(out, out.contains("I have 0 authenticated session(s)"));
		assertTrue(out, out.contains("- peltelio 1.0.0"));
		// Tied to the number of properties in habbod-test.properties; the port and password
		// replacements keep that count unchanged.
		assertTrue(out, out.contains("Loaded 11 properties."));
		assertTrue(out, out.contains("JVM GC executed."));
		assertTrue(out, out.contains("Base64Encoding.encodeInt(65) = AA"));
		// Only the suffix is matched because the echoed input is the wire-encoded form of 300.
		assertTrue(out, out.contains(") = 300"));
		assertTrue(out, out.contains("Base64Encoding.decodeInt(AA) = 65"));
		assertTrue(out, out.contains("Unknown command 'foo'"));
		assertTrue(out, out.contains("Error executing command line 'encode wire x'"));
		assertTrue(out, out.contains("Shutdown sequence completed."));
	}
	
	@Test
	public void wrongDatabasePasswordExitsWithStatus1() throws Exception {
		String out = run("wrong", "");
		
		// Exit status 1 is the first character of finish's result.
		assertEquals(out, "1", out.substring(0, 1));
		assertTrue(out, out.contains("Connection failed."));
		assertTrue(out, out.contains("Startup failed."));
	}
	
	@Test
	public void remoteShutdownStopsTheServer() throws Exception {
		TestUser user = TestServer.createUser(1);
		Process process = start("", "");
		Socket socket = null;
		// Retries the remote port up to 100 times at 200 ms, about 20 seconds, while the child
		// starts.
		for (int i = 0; socket == null && i < 100; i++) {
			try {
				socket = new Socket("127.0.0.1", 31438);
			}
			catch (IOException ex) {
				Thread.sleep(200);
			}
		}
		try (Socket remote = socket; TestClient client = new TestClient(31437)) {
			client.send(206);
			client.send(415, user.ticket);
			client.expect(3);
			// A user in a room gives shutdown one session to log out.
			client.enterRoom(client.createRoom("Last", "model_a"), "");
			remote.getOutputStream().write("SHUTDOWN 1\t0\tBye\n".getBytes());
			String out = finish(process);
			
			assertTrue(out, out.startsWith("0\n"));
			assertTrue(out, out.contains("Entering shutdown sequence... (reason: remote shutdown)"));
			// Splitting on "logged out." gives two parts only when the text appears exactly once,
			// since more output follows it.
			assertEquals(out, 2, out.split("logged out\\.").length);
			assertTrue(out, out.contains("Shutdown sequence completed."));
		}
	}
}
