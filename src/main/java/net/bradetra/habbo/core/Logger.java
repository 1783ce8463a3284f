/*
 * Writes timestamped log lines to standard output and, after setOutputFile succeeds, to that file
 * too. The four level methods all funnel into one synchronized write, which filters by level and
 * prints any stack trace below its line.
 */
package net.bradetra.habbo.core;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Singleton log writer. Lines go to the console and, once setOutputFile has been called, to that
 * file as well. Messages below the minimum importance are dropped.
 */
public final class Logger {
	
	public enum ELogLevel { Debug, Info, Warning, Error }
	
	/**
	 * Levels compare by declaration order, so Info drops only Debug.
	 */
	private ELogLevel minImportance = ELogLevel.Info;
	private PrintWriter file = null;
	
	private Logger() { }
	
	public void setMinImportance(ELogLevel level) {
		minImportance = level;
	}
	
	public synchronized void setOutputFile(String path) {
		try {
			// Append mode keeps earlier logs, and autoflush writes each println at once.
			file = new PrintWriter(new FileWriter(path, true), true);
		}
		catch (IOException ex) {
			file = null;
			// The file is nulled first, so this error reaches the console only; the reentrant lock
			// lets write run here.
			error("Logger", String.format("Cannot write log file '%s'.", path), ex);
		}
	}
	
	public void debug(Object source, String message) { write(ELogLevel.Debug, source, message, null); }
	public void info(Object source, String message) { write(ELogLevel.Info, source, message, null); }
	public void warning(Object source, String message) { write(ELogLevel.Warning, source, message, null); }
	public void error(Object source, String message, Throwable ex) { write(ELogLevel.Error, source, message, ex); }
	
	private synchronized void write(ELogLevel level, Object source, String message, Throwable ex) {
		if (level.compareTo(minImportance) < 0)
			return;
		
		// Example: info("Net", "up") gives "[HH:mm:ss] INFO Net: up", with source shown by its
		// toString.
		String line = String.format("[%s] %s %s: %s", new SimpleDateFormat("HH:mm:ss").format(new Date()), level.name().toUpperCase(), source, message);
		System.out.println(line);
		if (ex != null)
			ex.printStackTrace(System.out);
		
		if (file != null) {
			file.println(line);
			if (ex != null)
				ex.printStackTrace(file);
		}
	}
	
	private static final Logger instance = new Logger();
	public static Logger getInstance() { return instance; }
}
