package com.lwsipl.attractivelauncher;

import android.graphics.Typeface;

import java.util.ArrayList;

import app.anim.Animatable;
import app.label.Labelable;
import app.widget.BatteryView;
import app.widget.CalendarView;
import app.widget.ClockView2;
import listeners.DialListener;

/**
 * Holds the launcher's themed widgets so a typeface, the minute tick, the battery and the date
 * reach every one of them.
 */
public final class WidgetRegistry {
    public final ArrayList<Labelable> views = new ArrayList<>();
    public final ArrayList<DialListener> typefaceViews = new ArrayList<>();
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

    public void applyTypeface(Typeface typeface) {
        for (Labelable view : views) {
            view.setTypeface(typeface);
        }
        for (DialListener view : typefaceViews) {
            view.setTypeface(typeface);
        }
    }

    public void onTimeTick() {
        if (clockView != null) {
            clockView.updateTime();
            clockView.invalidate();
        }
    }

    public void onBatteryChanged() {
        if (batteryView != null) {
            batteryView.refreshBatteryLevel();
            batteryView.invalidate();
        }
    }

    public void onDateChanged() {
        if (calendarView != null) {
            calendarView.updateDate();
        }
        reloadWeather();
    }

    public void reloadWeather() {
        for (DialListener view : typefaceViews) {
            view.reload();
        }
    }
}
