/*
 * Static path steps that each move, reset or extend an android.graphics.Path and return the x
 * coordinate for the caller's next segment, so steps can be chained. Integer results multiply
 * before dividing: width 1080, percent 25, total 100 gives 270.
 */
package app.draw;

import android.graphics.Path;

/**
 * Path steps that start a segment and return the x where the caller's next segment goes.
 */
public final class ArcPaths {
    /**
     * No instances; every member is static.
     */
    private ArcPaths() {
    }

    /** Empties the path and returns percent/total of width. */
    public static int resetAt(Path path, int width, int percent, int total) {
        path.reset();
        // Multiplying first keeps precision: width 1080, percent 1, total 3 gives 360 rather than
        // 0. A total of zero throws ArithmeticException.
        return width * percent / total;
    }

    /** Moves the path to (x, y) and returns percent/total of width. */
    public static int moveToNext(Path path, int x, int y, int width, int percent, int total) {
        path.moveTo(x, y);
        return width * percent / total;
    }

    /** Moves the path to x at fraction of size below y. */
    public static void moveToBelow(float size, float fraction, float y, Path path, float x) {
        // fraction is a multiplier, not a percent: size 200, fraction 0.5, y 40 lands at 140.
        path.moveTo(x, y + size * fraction);
    }

    /** Starts the path at (x, y) and returns the x steps units in from the right edge. */
    public static int appendEdge(Path path, int x, int y, int unit, int steps, int width) {
        path.moveTo(x, y);
        // Width 1000, unit 20, steps 3 gives 940.
        return width - unit * steps;
    }

    /** Draws a line to (x, y) and returns the x size/parts in from the right edge. */
    public static int appendNotch(Path path, int x, int y, int size, int parts, int width) {
        path.lineTo(x, y);
        // size/parts is divided first: size 50, parts 4 gives 12, so width 1000 returns 988.
        return width - size / parts;
    }
}
