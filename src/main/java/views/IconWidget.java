/*
 * Contract for views that redraw their battery reading whenever refreshBatteryLevel is called.
 */
package views;

/**
 * A view that shows the battery level and is told when it changes.
 */
public interface IconWidget {
    void refreshBatteryLevel();
}
