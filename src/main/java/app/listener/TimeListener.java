/*
 * Callback for views that redraw their shown time on each update.
 */
package app.listener;

/**
 * A view that shows the time and is told each minute.
 */
public interface TimeListener {
    void updateTime();
}
