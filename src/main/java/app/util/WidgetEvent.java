/*
 * A mutable widget name whose named setter returns the same object for chaining.
 */
package app.util;

/**
 * Names the widget an event is about (CLOCK or BATTERY).
 */
public final class WidgetEvent {
    public String name;

    public WidgetEvent named(String name) {
        this.name = name;
        return this;
    }
}
