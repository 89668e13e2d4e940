/*
 * Static canvas and path steps that each finish one action and return what the caller needs next:
 * a fresh colour-prefix builder or an x coordinate. drawPathAndBuild and setColorAndReset fit
 * together. The first draws the current path and returns a builder holding the prefix. The second
 * appends hex to that builder, parses it into the paint's colour and empties the path for the next
 * shape.
 */
package app.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Canvas and path steps shared by the shapes: drawing a path before the next colour, branch lines
 * and offsets scaled by a fraction.
 */
public final class CanvasUtils {
    private CanvasUtils() {
    }

    /** Draws the path and returns a builder holding the next colour's prefix. */
    public static StringBuilder drawPathAndBuild(Canvas canvas, Path path, Paint paint, String prefix) {
        canvas.drawPath(path, paint);
        // A new builder on each call, because setColorAndReset appends to the one it gets.
        return new StringBuilder(prefix);
    }

    /** Sets the paint's colour to prefix + hex and empties the path. */
    public static void setColorAndReset(StringBuilder prefix, String hex, Paint paint, Path path) {
        // append changes the builder, so a builder passed twice would carry both hex strings.
        // Color.parseColor throws IllegalArgumentException on unparsable text.
        paint.setColor(Color.parseColor(prefix.append(hex).toString()));
        path.reset();
    }

    /** Strokes the path so far and returns the x steps units in from the right edge. */
    public static float drawBranch(Canvas canvas, Path path, Paint paint, int unit, int steps, int width) {
        canvas.drawPath(path, paint);
        return width - unit * steps;
    }

    /** Draws a line to (x, y) and returns base plus base/parts. */
    public static float appendBranch(Path path, float x, float y, int base, int parts, int start) {
        path.lineTo(x, y);
        // base/parts is integer division before the add: start 100, base 50, parts 4 gives 112.
        return start + base / parts;
    }

    /** Draws a line to (x, y) and returns a unit left of width/parts. */
    public static float lineToStep(Path path, float x, float y, int width, int parts, int unit) {
        path.lineTo(x, y);
        // Integer division first: width 1000, parts 3, unit 10 gives 333 - 10 = 323.
        return width / parts - unit;
    }

    /** from less percent/total of size. */
    public static int minusPercent(int size, int percent, int total, int from) {
        // Size 400, percent 25, total 100, from 500 gives 400.
        return from - size * percent / total;
    }

    /** base plus amount * num / den. */
    public static int addScaled(int amount, int num, int den, int base) {
        return base + amount * num / den;
    }

    /**
     * The float version does not truncate: amount 10, num 1, den 3, base 0 gives about 3.33, where
     * the int version gives 3.
     */
    public static float addScaled(float amount, float num, float den, float base) {
        return base + amount * num / den;
    }

    /** base less amount * num / den. */
    public static int subtractScaled(int amount, int num, int den, int base) {
        return base - amount * num / den;
    }

    public static float subtractScaled(float amount, float num, float den, float base) {
        return base - amount * num / den;
    }
}
