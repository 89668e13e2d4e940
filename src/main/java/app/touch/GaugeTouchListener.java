/*
 * Turns touches on a gauge view into actions: onTouchDown records the touch point and onTap uses
 * it, with mode choosing the action. The C and F hit tests run before the mode-wide actions, so on
 * the temperature gauge they take priority.
 */
package app.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import app.util.GestureActions;
import tasks.NoteRepository;

/**
 * Touch handler of the gauges; mode 1 gauge, 2 sun, 3 polygon, 4 temperature gauge. Swipes move
 * the pager. A tap on the polygon or the temperature gauge opens the weather screen, except on the
 * temperature gauge's C and F circles, which switch the stored unit.
 */
public final class GaugeTouchListener extends GestureActions {
    public final View view;
    public final Context context;
    public final int width;
    public final int height;
    public final int mode;
    public float touchX;
    public float touchY;

    public GaugeTouchListener(View view, Context context, int width, int height, int mode) {
        super(context);
        this.view = view;
        this.context = context;
        this.width = width;
        this.height = height;
        this.mode = mode;
    }

    @Override
    public void onTouchDown(MotionEvent event) {
        // Kept for onTap's circle tests.
        touchX = event.getX();
        touchY = event.getY();
    }

    @Override
    public void onTap() {
        // C is tested first, so a point inside both circles selects C.
        if (mode == 4 && inCircle(70, 78)) {
            setUnit("C");
        } else if (mode == 4 && inCircle(35, 90)) {
            setUnit("F");
        } else if (mode >= 3) {
            new NoteRepository(context).show();
        } else {
            Launcher.instance.performGesture(5);
        }
    }

    /** The unit circles as TemperatureGaugeView draws them: radius 5 ticks, a tick width / 50. */
    private boolean inCircle(int xPercent, int yPercent) {
        // Integer steps: a width of 500 puts the C centre's x at 350 and gives a radius of 500 /
        // 50 × 5 = 50.
        return Math.hypot(touchX - width * xPercent / 100, touchY - height * yPercent / 100) <= width / 50 * 5;
    }

    private void setUnit(String unit) {
        // The unit is stored first, then the weather widgets reload.
        Launcher.instance.preferences.setString(R.string.pref_key__temp_unit, unit);
        Launcher.widgetRegistry.reloadWeather();
    }
}
