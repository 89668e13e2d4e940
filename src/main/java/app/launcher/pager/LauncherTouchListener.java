/*
 * Binds a GestureActions handler to an owner object and a mode number. Both are public and fixed
 * at construction, so the dock's home view, a page root and the calendar can be told apart.
 */
package app.launcher.pager;

import android.content.Context;

import app.util.GestureActions;

/**
 * Turns swipes on a page, or on a widget that has no taps of its own, into page moves. mode 0 is
 * the dock's home view, 1 a page root, 2 the calendar.
 */
public final class LauncherTouchListener extends GestureActions {
    public final Object owner;
    public final int mode;

    public LauncherTouchListener(Object owner, Context context, int mode) {
        super(context);
        this.owner = owner;
        this.mode = mode;
    }
}
