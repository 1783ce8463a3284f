/*
 * Runs a loop on its own thread that pulses each assigned room instance about every
 * GameUtil.ROOM_PULSE_TIME milliseconds. RoomManager assigns instances and asks for removal by id.
 * Removals are queued and applied after each pass, and an instance that reports requiresUnload is
 * handed back to RoomManager.unloadRoomInstance.
 */
package net.bradetra.habbo.rooms.instances;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.bradetra.habbo.core.Logger;
import net.bradetra.habbo.rooms.RoomManager;
import net.bradetra.habbo.util.GameUtil;

public final class RoomWorker implements Runnable {

	private final int index;
	private final RoomManager mgr;
	private final CopyOnWriteArrayList<Integer> toRemove;
	private final ConcurrentHashMap<Integer,RoomInstance> instances;

	private Thread thread;
	private boolean running ;

	public RoomWorker(int index, RoomManager mgr) {
		this.index = index;
		this.mgr = mgr;
		toRemove = new CopyOnWriteArrayList<Integer>();
		instances = new ConcurrentHashMap<Integer,RoomInstance>();
	}

	public void start() {
		// A second start while running is ignored, so each worker starts only one thread.
		if (!running) {
			running = true;
			thread = new Thread(this, toString());
			thread.start();
		}
	}

	public void stop() {
		running = false;
		// The interrupt wakes the thread from its sleep so the loop sees running as false without
		// waiting out the cycle.
		thread.interrupt();
		instances.clear();
	}

	public void assign(RoomInstance instance) {
		// Tells the instance which worker pulses it.
		instance.setWorkerIndex(index);
		instances.put(instance.getInfo().id, instance);
	}

	public void unassign(int roomId) {
		// Only queued here; the run loop removes the id after its current pass.
		toRemove.add(roomId);
	}

	@Override
	public void run() {
		while (running) {
			long startTime = System.nanoTime();
			
			for (RoomInstance instance : instances.values()) {
				// A failure in one instance is logged and the pass continues with the others.
				try {
					instance.pulse();
					if (instance.requiresUnload())
						mgr.unloadRoomInstance(instance.getInfo().id);
				} catch (Exception ex)
				{
					Logger.getInstance().error(this, String.format("Error pulsing room instance #%d.", instance.getInfo().id), ex);
				}
			}
			
			if (!toRemove.isEmpty()) {
				for (Integer roomId : toRemove) {
					instances.remove(roomId);
				}
				toRemove.clear();
			}
			
			// Sleep for the rest of a 470 ms cycle
			long endTime = System.nanoTime();
			// Converts nanoseconds to milliseconds, then takes the rest of the cycle. A 120.7 ms
			// pass leaves ROOM_PULSE_TIME minus 120.7, truncated by the cast, and a pass longer
			// than the cycle skips sleeping.
			double sleepTime = endTime - startTime;
			sleepTime /= 1000000;
			sleepTime = GameUtil.ROOM_PULSE_TIME - sleepTime;
			
			if (sleepTime > 0) {
				try {
					Thread.sleep((long)sleepTime);
				} catch (InterruptedException e) {}
			}
		}
	}

	public int index()                   	{ return index; }
	public RoomManager getMgr()          	{ return mgr; }
	public int load()                 		{ return instances.size(); }
	public boolean running()             	{ return running; }
	@Override public String toString()   	{ return new StringBuilder("RoomWorker #").append(index).toString(); }
}
