/*
 * Two paint helpers that set a paint's fill or stroke style and return a new StringBuilder seeded
 * with a colour prefix. The caller appends the rest of a hex colour to it.
 */
package colors;

import android.graphics.Paint;

/**
 * Paint style steps that return a builder holding a colour prefix with alpha, e.g. "#4D".
 */
public final class AlphaColorHelper {
    private AlphaColorHelper() {
    }

    /** Sets the style and returns a builder holding the prefix. */
    public static StringBuilder withStyle(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }

    /** Resets the paint, sets the style and returns a builder holding the prefix. */
    public static StringBuilder resetWithStyle(Paint paint, Paint.Style style, String prefix) {
        // reset clears every setting of the paint, colour included, so the style must be set after
        // it.
        paint.reset();
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }
}
