package app.launcher.pager;

import android.content.Context;

import com.lwsipl.attractivelauncher.Launcher;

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

    @Override
    public void onSwipeUp() {
        Launcher.instance.performGesture(1);
    }

    @Override
    public void onSwipeRight() {
        Launcher.instance.performGesture(2);
    }

    @Override
    public void onSwipeLeft() {
        Launcher.instance.performGesture(3);
    }

    @Override
    public void onSwipeDown() {
        Launcher.instance.performGesture(4);
    }
}
