/*
 * Static drawing arithmetic for widget views: colours parsed from a prefix plus hex, points on a
 * circle for clock hands, and path steps placed at a share of a size. The path helpers compute
 * only y and take x as given. lineToNext also returns the next x, so steps can be chained.
 */
package app.math;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.ImageView;

/**
 * Drawing arithmetic shared by the widget views: colours from a prefix plus hex text, points on a
 * circle and path moves at a percentage of a size.
 */
public final class DrawMath {
    private DrawMath() {
    }

    /** Sets the paint's colour to prefix + hex, e.g. "#80" + "00ff00". */
    public static void applyColor(CharSequence prefix, String hex, Paint paint) {
        // toString copies the prefix, so unlike tint this leaves the caller's builder unchanged.
        paint.setColor(Color.parseColor(prefix.toString() + hex));
    }

    /** Tints the image with the colour prefix + hex. */
    public static void tint(StringBuilder prefix, String hex, ImageView view) {
        // append changes the caller's builder; a builder reused for a second tint would carry both
        // hex strings.
        view.setColorFilter(Color.parseColor(prefix.append(hex).toString()));
    }

    /** y of the point at angle (radians) on the circle of the given radius around centerY. */
    public static double polarY(double angle, double radius, double centerY) {
        // Canvas y grows downward, so positive angles land below the centre: angle π/2, radius 50,
        // centerY 100 gives 150.
        return centerY + radius * Math.sin(angle);
    }

    /** x of a clock hand's end: angle in radians, 0 pointing down, running clockwise from 6. */
    public static double offsetX(double radians, double length, double centerX) {
        // Radians π/2, length 40, centerX 100 gives 140.
        return centerX + Math.sin(radians) * length;
    }

    /** Moves the path to x at percent/total of size on the y axis. */
    public static void moveToPercent(float size, float percent, float total, Path path, float x) {
        // Size 200, percent 30, total 100 puts y at 60.
        path.moveTo(x, size * percent / total);
    }

    /** Draws a line to x at percent/total of size on the y axis. */
    public static void lineToPercent(float size, float percent, float total, Path path, float x) {
        path.lineTo(x, size * percent / total);
    }

    /** Draws a line to x at fraction of size below y. */
    public static void lineToBelow(float size, float fraction, float y, Path path, float x) {
        path.lineTo(x, y + size * fraction);
    }

    /** Draws a line to x at fraction of size above y. */
    public static void lineToAbove(float size, float fraction, float y, Path path, float x) {
        // Above means a smaller y on a canvas: size 100, fraction 0.2, y 50 gives 30.
        path.lineTo(x, y - size * fraction);
    }

    /** Draws a line to (x, y) and returns the x steps units in from the right edge. */
    public static float lineToNext(Path path, float x, float y, float unit, int steps, float width) {
        path.lineTo(x, y);
        // Width 500, unit 25, steps 2 gives 450.
        return width - unit * steps;
    }
}
