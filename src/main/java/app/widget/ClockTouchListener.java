/*
 * Turns touches on the clock widget into launcher actions. Each swipe direction and a tap send
 * their own fixed code to Launcher.instance.performGesture. On a press, onTouchDown stores X on
 * the ClockView2, asks the view whether the press fell inside it, and opens a clock app through
 * defaultClockApp if so.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.MotionEvent;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import app.util.GestureActions;
import app.util.PreferenceHolder;
import app.util.UiUtils;
import app.util.WidgetEvent;

public final class ClockTouchListener extends GestureActions {
    public final ClockView2 clockView;
    public final Context context;

    /**
     * context goes to the superclass. launchContext is the one used to start activities.
     */
    public ClockTouchListener(ClockView2 clockView, Context context, Context launchContext) {
        super(context);
        this.clockView = clockView;
        // This holds launchContext, not the context given to the superclass, so startActivity
        // always goes through it.
        this.context = launchContext;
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

    @Override
    public void onTap() {
        Launcher.instance.performGesture(5);
    }

    /**
     * If the preference flag is set, launches the saved package name (empty if none was stored).
     * Otherwise it asks the system for its alarms screen.
     */
    private void defaultClockApp() {
        PreferenceHolder holder = PreferenceHolder.getInstance();
        if (holder.prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false)) {
            UiUtils.launchApp(holder.prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));
        } else {
            Intent i = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
            // NEW_TASK is needed to start an activity from a context that is not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting only when an activity resolves avoids ActivityNotFoundException; with no
            // alarm app the press does nothing.
            if (context.getPackageManager().resolveActivity(i, 0) != null) {
                context.startActivity(i);
            }
        }
    }

    @Override
    public void onTouchDown(MotionEvent event) {
        switch (event.getAction()) {
            case (MotionEvent.ACTION_DOWN):
                // X goes into the view's field first because isClicked reads touchX from there and
                // takes only Y. Every other action is ignored.
                clockView.touchX = event.getX();
                float touchY = event.getY();
                if (clockView.isClicked(touchY)) {
                    defaultClockApp();
                }
                break;
        }
    }

    @Override
    public void onBindView() {
        UiUtils.sendEvent(new WidgetEvent().named("CLOCK"), "BIND_VIEW");
    }
}
