/*
 * Holds a task with its interval, its repeat flag and the time from which its current interval is
 * counted.
 */
package net.bradetra.habbo.tasks;

public final class ScheduledTask {

	public final Task task;
	public final long interval;
	public final boolean isRepeating;

	public long lastTime;

	public ScheduledTask(Task task, long interval, boolean isRepeating) {
		this.task        = task;
		this.interval    = interval;
		this.isRepeating = isRepeating;
	}
}
