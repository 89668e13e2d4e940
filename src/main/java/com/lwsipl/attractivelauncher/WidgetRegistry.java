/*
 * Keeps the launcher's widgets where system events can reach them. Labelable and weather views are
 * collected in lists, and the clock, battery and calendar sit in single fields that may be null.
 * Each on… method refreshes only the widget that event concerns. A date change also reloads every
 * weather view, since the stored weather is shown per day.
 */
package com.lwsipl.attractivelauncher;

import java.util.ArrayList;

import app.anim.Animatable;
import app.label.Labelable;
import app.widget.BatteryView;
import app.widget.CalendarView;
import app.widget.ClockView2;
import listeners.DialListener;

/**
 * Holds the launcher's widgets so the minute tick, the battery, the date and the weather reach
 * them.
 */
public final class WidgetRegistry {
    public final ArrayList<Labelable> views = new ArrayList<>();
    public final ArrayList<DialListener> typefaceViews = new ArrayList<>();
    /**
     * This field is left null by clear(); it is not created in this class.
     */
    public ArrayList<Animatable> animatedViews;
    public ClockView2 clockView;
    public BatteryView batteryView;
    public CalendarView calendarView;

    public void register(Labelable view) {
        views.add(view);
    }

    public void registerTypefaceView(DialListener view) {
        typefaceViews.add(view);
    }

    /** Clears the views of a rebuilt launcher. */
    public void clear() {
        views.clear();
        typefaceViews.clear();
        animatedViews = null;
    }

    /**
     * The null check lets the tick arrive before a clock is set, or when none is shown.
     * invalidate() makes the clock redraw with the time that updateTime() just read.
     */
    public void onTimeTick() {
        if (clockView != null) {
            clockView.updateTime();
            clockView.invalidate();
        }
    }

    /**
     * Like onTimeTick: nothing happens until a battery view is set, and the level is re-read
     * before the view redraws.
     */
    public void onBatteryChanged() {
        if (batteryView != null) {
            batteryView.refreshBatteryLevel();
            batteryView.invalidate();
        }
    }

    /**
     * The weather is reloaded even when there is no calendar, so the weather views move to the new
     * day in any case.
     */
    public void onDateChanged() {
        if (calendarView != null) {
            calendarView.updateDate();
        }
        reloadWeather();
    }

    /**
     * Each registered weather view reads its stored weather again; RequestTask calls this after it
     * saves new weather.
     */
    public void reloadWeather() {
        for (DialListener view : typefaceViews) {
            view.reload();
        }
    }
}
