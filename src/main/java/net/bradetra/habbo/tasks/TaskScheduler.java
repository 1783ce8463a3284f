/*
 * Keeps a list of scheduled tasks and, on each call to run, executes every task whose interval has
 * passed since its lastTime. One-shot tasks leave the list after their attempt, while repeaters
 * restart their interval. The scheduler has no timer of its own, so its owner must call run
 * periodically, for example as a Runnable.
 */
package net.bradetra.habbo.tasks;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.bradetra.habbo.core.Logger;

public final class TaskScheduler
	implements Runnable {

	//
	// Task data.
	//

	private final List<ScheduledTask> tasks = new CopyOnWriteArrayList<ScheduledTask>();

	//
	// Public interface.
	//

	public void scheduleSingleExecute(Task task, long delayMillis) {
		schedule(task, delayMillis, false);
	}

	public void scheduleRepeater(Task task, long intervalMillis) {
		schedule(task, intervalMillis, true);
	}

	//
	// Scheduling.
	//

	private void schedule(Task task, long intervalMillis, boolean isRepeating) {
		final ScheduledTask stask = new ScheduledTask(task, intervalMillis, isRepeating);
		// Counting starts at scheduling time. With a delay of 1000 at time 0, a pass at 999 skips
		// the task and a pass at 1000 runs it.
		stask.lastTime = System.currentTimeMillis();

		tasks.add(stask);
	}

	@Override
	public void run() {
		final long nowTime = System.currentTimeMillis();

		// The copy-on-write iterator walks a snapshot, so removing tasks during the loop is
		// allowed. Tasks added during a pass wait for the next one.
		for (final Iterator<ScheduledTask> iterator = tasks.iterator();
		     iterator.hasNext();)
		{
			final ScheduledTask stask = iterator.next();

			if (nowTime - stask.lastTime < stask.interval) {
				continue;
			}

			try {
				stask.task.executeTask();
			} catch (Exception ex) {
				Logger.getInstance().error("TaskScheduler", String.format("Error executing task %s.", stask.task.getClass().getName()), ex);
			} finally {
				// This runs even when the task throws, so a failing one-shot task is still removed
				// and a failing repeater still waits a full interval.
				if (stask.isRepeating) {
					// The pass's start time is used rather than the finish time, so the time a
					// task takes to run does not push back its next run.
					stask.lastTime = nowTime;
				} else {
					tasks.remove(stask);
				}
			}
		}
	}
}
