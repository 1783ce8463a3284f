package net.bradetra.habbo.rooms.pathfinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import net.bradetra.habbo.rooms.instances.RoomMap;
import net.bradetra.habbo.rooms.instances.RoomTile;
import net.bradetra.habbo.util.FlagsUtil;

/**
 * Finds the shortest walk over a room map, in eight directions (A*).
 */
public final class Pathfinder {
	
	/**
	 * Tiles whose state is one of the allowed flags can be walked over; a last-step tile (a seat,
	 * a bed) only as the goal. A tile with an avatar is blocked unless walkThrough is set, and
	 * overrideGoal lets the goal be entered whatever its state.
	 * @return The steps after the start up to the goal, or an empty list when there is no way.
	 */
	public static List<PathfinderNode> findPath(RoomMap map, RoomTile start, RoomTile goal, byte allowed,
			boolean walkThrough, boolean overrideGoal) {
		PriorityQueue<PathfinderNode> open = new PriorityQueue<PathfinderNode>(
				(a, b) -> Integer.compare(a.cost + distance(a, goal), b.cost + distance(b, goal)));
		Map<RoomTile, PathfinderNode> seen = new HashMap<RoomTile, PathfinderNode>();
		
		PathfinderNode first = new PathfinderNode(start.x, start.y);
		open.add(first);
		seen.put(start, first);
		
		while (!open.isEmpty()) {
			PathfinderNode node = open.poll();
			if (node.x == goal.x && node.y == goal.y) {
				LinkedList<PathfinderNode> path = new LinkedList<PathfinderNode>();
				for (; node.parent != null; node = node.parent)
					path.addFirst(node);
				return path;
			}
			
			for (int dx = -1; dx <= 1; dx++) {
				for (int dy = -1; dy <= 1; dy++) {
					RoomTile tile = map.getTile(node.x + dx, node.y + dy);
					if (tile == null || seen.containsKey(tile))
						continue;
					
					boolean isGoal = (tile == goal);
					if (!(isGoal && overrideGoal) && !passable(tile, allowed, isGoal, walkThrough))
						continue;
					
					PathfinderNode next = new PathfinderNode(tile.x, tile.y);
					next.parent = node;
					next.cost = node.cost + 1;
					seen.put(tile, next);
					open.add(next);
				}
			}
		}
		return new ArrayList<PathfinderNode>();
	}
	
	public static boolean passable(RoomTile tile, byte allowed, boolean isGoal, boolean walkThrough) {
		if (tile.hasAvatar && !walkThrough)
			return false;
		if (tile.is(RoomTile.LASTSTEP))
			return isGoal;
		return (tile.state != RoomTile.CLOSED && FlagsUtil.isSet(allowed, tile.state));
	}
	
	private static int distance(PathfinderNode node, RoomTile goal) {
		return Math.max(Math.abs(node.x - goal.x), Math.abs(node.y - goal.y));
	}
}
