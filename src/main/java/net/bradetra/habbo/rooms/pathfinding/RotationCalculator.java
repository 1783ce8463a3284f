package net.bradetra.habbo.rooms.pathfinding;

public final class RotationCalculator {
	
	/**
	 * @return The direction from the first position to the second: 0 is north (y-1), counting
	 * clockwise to 7 (x-1, y-1).
	 */
	public static byte calculateDirection(int x1, int y1, int x2, int y2) {
		int dx = Integer.signum(x2 - x1), dy = Integer.signum(y2 - y1);
		if (dx == 0)
			return (byte) (dy > 0 ? 4 : 0);
		if (dx > 0)
			return (byte) (dy < 0 ? 1 : (dy == 0 ? 2 : 3));
		return (byte) (dy > 0 ? 5 : (dy == 0 ? 6 : 7));
	}
}
