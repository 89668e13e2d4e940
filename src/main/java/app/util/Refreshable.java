/*
 * Lets a view that shows the date be redrawn when the date changes.
 */
package app.util;

/**
 * A view that shows the date and is told when it changes.
 */
public interface Refreshable {
    void updateDate();
}
