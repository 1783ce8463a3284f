package net.bradetra.habbo.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads the operator's input from standard input.
 */
public final class Console {
	
	private static final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
	
	/**
	 * Blocks for one line. At the end of the input it waits a second and returns null.
	 */
	public static String readLine() {
		try {
			String line = in.readLine();
			if (line != null)
				return line;
			
			Thread.sleep(1000);
		}
		catch (IOException | InterruptedException ex) { }
		return null;
	}
	
	/**
	 * Blocks until a key is read or the input ends.
	 */
	public static int readKey() {
		try {
			return in.read();
		}
		catch (IOException ex) {
			return -1;
		}
	}
}
