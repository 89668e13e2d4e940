/*
 * Stateless static helpers for the shape drawing code, each doing one arithmetic or paint step so
 * callers can chain them. For example, the builder from withStrokeWidth is later handed to
 * parseColor.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Geometry and paint steps shared by the shapes: stroke widths, points on a circle, positions
 * within a rectangle.
 */
public final class GeometryUtils {
    private GeometryUtils() {
    }

    /** Sets the stroke width and returns a builder holding the colour prefix. */
    public static StringBuilder withStrokeWidth(Paint paint, float width, String prefix) {
        paint.setStrokeWidth(width);
        // A new builder on each call; parseColor appends to it, so reusing one builder would
        // append a second code.
        return new StringBuilder(prefix);
    }

    /** x of the point at angle (radians) on the circle of the given radius around centerX. */
    public static double polarX(double angle, double radius, double centerX) {
        // Angle 0 gives centerX + radius; π gives centerX - radius.
        return centerX + radius * Math.cos(angle);
    }

    /** y of a clock hand's end: angle in radians, 0 pointing down, running clockwise from 6. */
    public static double offsetY(double radians, double length, double centerY) {
        // cos(0) = 1 puts the end length below centerY, since screen y grows downward; π puts it
        // length above.
        return centerY + Math.cos(radians) * length;
    }

    /** percent/total of size, plus offset. */
    public static float percentPlus(float size, float percent, float total, float offset) {
        // size 200, percent 25, total 100 and offset 10 give 60.
        return size * percent / total + offset;
    }

    /** x at fraction of the rectangle's width from left. */
    public static float fromLeft(RectF bounds, float fraction, float left) {
        // Uses the passed left, not bounds.left: width 100, fraction 0.5 and left 20 give 70.
        return left + bounds.width() * fraction;
    }

    /** Draws the path and returns the rectangle's centre x. */
    public static float drawAndGetCenterX(Canvas canvas, Path path, Paint paint, RectF bounds) {
        canvas.drawPath(path, paint);
        return bounds.centerX();
    }

    /** The colour prefix + hex as a colour int. */
    public static int parseColor(StringBuilder prefix, String hex) {
        // Prefix "#" and hex "a1b2c3" parse "#a1b2c3"; the prefix builder is changed in place.
        return Color.parseColor(prefix.append(hex).toString());
    }
}
