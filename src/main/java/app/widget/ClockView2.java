/*
 * Draws the current time as white text centred on a horizontal baseline and opens a clock app when
 * pressed. Paint, text size and baseline path are set once in the constructor from the given size.
 * The time is formatted into the hours, minutes and amPm strings 350 ms after the view is
 * attached. onDraw only joins those strings, so it shows whatever updateTime last stored. Touches
 * are handled by a ClockTouchListener that writes touchX back into this view and then calls
 * isClicked.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import java.util.Calendar;

import app.listener.TimeListener;
import app.math.DrawMath;

public final class ClockView2 extends RelativeLayout implements TimeListener {
    public float width;
    public float height;
    public Paint paint;
    public Path path;
    public Calendar calendar;
    public Typeface typeface;
    public String hourPattern = "";
    public String hours = "";
    public String minutes = "";
    public String amPm = "";
    public final Context context;
    public boolean attached = false;
    public float touchX;

    public ClockView2(int clockWidth, int clockHeight, Context context, Typeface tf) {
        super(context);
        this.context = context;
        typeface = tf;

        // With a zero width or height, paint and path are never created, so the view is not
        // drawable in that case.
        if (!(clockWidth == 0 || clockHeight == 0)) {
            width = clockWidth;
            height = clockHeight;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();

            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            // Text height is 30% of the view height, for example 60 px for a 200 px tall clock.
            paint.setTextSize(((height*30f)/100f));

            // The baseline spans 0 to clockWidth, and centre alignment centres the time on it.
            DrawMath.moveToPercent(clockHeight, 65, 100, path, 0);
            DrawMath.lineToPercent(clockHeight, 65, 100, path, clockWidth);
        }
        setOnTouchListener(new ClockTouchListener(this, context, context));
    }

    /**
     * Bounds are strict on every side: with width 400 and height 200, a press at x 0 or y 200
     * counts as outside.
     */
    public boolean isClicked(float touchY) {
        if (touchX > 0 && touchX < width && touchY > 0 && touchY < height) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reuses one Calendar and resets it to now on each call. In 24-hour mode amPm is cleared. At
     * 14:05 in 12-hour mode, hours becomes "02", minutes "05" and amPm holds the locale's
     * afternoon marker.
     */
    public void updateTime() {
        if(calendar == null){
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        if (DateFormat.is24HourFormat(context)) {
            hourPattern = "HH";
            amPm = "";
        }else {
            hourPattern = "hh";
            amPm = (String) DateFormat.format("aa", calendar);
        }
        hours = (String) DateFormat.format(hourPattern, calendar);
        minutes = (String) DateFormat.format("mm", calendar);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The first update runs 350 ms after attaching, on this thread's looper, and redraws the
        // clock. Until then hours and minutes are empty.
        new Handler().postDelayed(() -> {
            updateTime();
            invalidate();
        }, 350);
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint p = paint;
        p.setTypeface(typeface);

        // In 24-hour mode the empty amPm still leaves a trailing space. Before the first update
        // the text is only ": ".
        canvas.drawTextOnPath(hours + ":" + minutes + " " + amPm, path, 0, 0, p);
    }
}
