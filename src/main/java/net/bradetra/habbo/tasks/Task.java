/*
 * A unit of work the scheduler runs; it may throw exceptions.
 */
package net.bradetra.habbo.tasks;

public interface Task {

	void executeTask() throws Exception;
}
