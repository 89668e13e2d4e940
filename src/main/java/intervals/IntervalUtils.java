/*
 * Joins text and a number into one string for the notes queries.
 */
package intervals;

/**
 * String joining for the notes queries.
 */
public final class IntervalUtils {
    private IntervalUtils() {
    }

    public static String concat(String text, int value) {
        // For example, concat("id=", 5) gives "id=5".
        return text + value;
    }
}
