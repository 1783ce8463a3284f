package net.bradetra.habbo.rooms.pathfinding;

/**
 * One step of a path.
 */
public final class PathfinderNode {
	
	public final int x, y;
	PathfinderNode parent;
	int cost;
	
	PathfinderNode(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
