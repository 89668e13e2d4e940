/*
 * Draws a temperature gauge as arcs centred on the view's left edge at mid-height, with a value
 * band, minor and major ticks, a C/F unit indicator and seven scale labels. loadReading pulls the
 * unit and temperature from the PreferenceStore and turns them into the sweep, unit and label
 * fields that onDraw consumes, and reload runs it before asking for a redraw. Colour and typeface
 * arrive through the DialListener setters. Geometry is fixed at construction from the given size,
 * with tick = viewWidth / 50 as the unit for every length. Attaching sets the attached flag and
 * posts a delayed task.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.math.DrawMath;
import app.touch.GaugeTouchListener;
import listeners.DialListener;
import app.util.DelayedTask;
import app.util.PreferenceStore;
import app.util.UiUtils;

public final class TemperatureGaugeView extends RelativeLayout implements DialListener {
    /**
     * tick is the length unit for every stroke, offset and text size. radius is recomputed from
     * viewWidth at the start of each onDraw and then shrunk step by step, so between draws it
     * holds the innermost value reached.
     */
    public int centerX,  centerY,  radius,  tick;
    public int viewWidth,  viewHeight;
    /**
     * arcBounds and path are reused by every draw instead of being allocated per frame. arcBounds
     * is set with left -r and right r each time, so every arc is centred on x = 0 at height
     * centerY.
     */
    public RectF arcBounds;
    public Paint paint;
    public Path path;
    public Typeface typeface;
    public float textX;
    /**
     * angleRad and textX are scratch values used while placing labels in onDraw.
     */
    public double angleRad;
    public String unit = "";
    /**
     * After loadReading, value holds the clamped reading in the chosen unit, and sweep holds its
     * arc in degrees.
     */
    public int value;
    /**
     * ZERO serves as the x of the arc centre when placing labels and as the text offsets along
     * paths.
     */
    public static final int ZERO = 0;
    public float sweep;
    /**
     * These seven scale strings are set by loadReading, one for each major tick drawn in onDraw.
     */
    public String labelLeast = "";
    public String labelLower = "";
    public String labelLow = "";
    public String labelZero = "";
    public String labelHigh = "";
    public String labelHigher = "";
    public String labelMax = "";
    public String colorHex;
    public boolean attached = false;
    /**
     * loadReading reads from this store; it is fixed at construction.
     */
    public final PreferenceStore source;

    public TemperatureGaugeView(Context context, int viewWidth, int viewHeight, String colorHexVal, Typeface typeface, PreferenceStore source) {
        super(context);
        this.colorHex = colorHexVal;
        this.typeface = typeface;
        this.source = source;
        // With both sizes 0, only the colour, typeface and store are kept: the geometry fields,
        // paint, path and touch listener are left unset.
        if (viewWidth == 0 && viewHeight == 0)
            return;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // Integer divisions: a 500 x 300 view gives tick 10 and centre (250, 150).
        tick = viewWidth / 50;
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        arcBounds = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        // Touch handling is delegated to GaugeTouchListener, which receives this view, its size
        // and 4.
        setOnTouchListener(new GaugeTouchListener(
            this, context, viewWidth, viewHeight, 4));
    }

    /**
     * Setters and reload redraw only while attached; a detached view shows the new value on its
     * next draw.
     */
    @Override
    public final void setText(String value) {
        // The string given is stored as the hex colour that every applyColor call in onDraw uses.
        colorHex = value;
        if (attached) invalidate();
    }

    @Override
    public final void setTypeface(Typeface value) {
        typeface = value;
        if (attached) invalidate();
    }

    @Override
    public final void loadStrings() {}

    @Override
    public final void reload() {
        loadReading();
        if (attached) invalidate();
    }

    /**
     * Reads unit and value from the store, clamps the value and turns it into a sweep in degrees,
     * with the clamp limits mapping to ±30°. Celsius 30 gives 15°; otherwise 60 (after toFahrenheit)
     * gives 15°.
     */
    public final void loadReading() {
        PreferenceStore store = source;
        unit = store.getTempUnit();
        value = store.getCurrentTemp();
        // Any unit other than c or C, including an empty string, takes the Fahrenheit branch.
        if (unit.equalsIgnoreCase("C")) {
            // The value is clamped to ±60 so the sweep stays within ±30 degrees: 80 becomes 60
            // with sweep 30, and -75 becomes -60 with sweep -30.
            if (value > 60) {
                value = 60;
                sweep = 30.0F * (float) value / 60F;
            } else if (value < -60) {
                value = -60;
                sweep = 30.0F * (float) value / 60F;
            } else {
                sweep = 30.0F * (float) value / 60F;
            }
            // The Celsius labels step by 15 from -45 to 45.
            labelLeast = "-45";
            labelLower = "-30";
            labelLow = "-15";
            labelZero = "0";
            labelHigh = "15";
            labelHigher = "30";
            labelMax = "45";
        } else {
            // The stored reading is converted first, so the clamp and labels below apply to the
            // Fahrenheit value.
            value = UiUtils.toFahrenheit(value);
            // The value is clamped to ±120: for example, 150 becomes 120, giving sweep 30.
            if (value > 120) {
                value = 120;
                sweep = 30.0F * (float) value / 120F;
            } else if (value < -120) {
                value = -120;
                sweep = 30.0F * (float) value / 120F;
            } else {
                sweep = 30.0F * (float) value / 120F;
            }
            // The Fahrenheit labels step by 30 from -90 to 90.
            labelLeast = "-90";
            labelLower = "-60";
            labelLow = "-30";
            labelZero = "0";
            labelHigh = "30";
            labelHigher = "60";
            labelMax = "90";
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        (new Handler()).postDelayed(new DelayedTask(this, 23), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before super so setters and reload stop invalidating from here on.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Outer frame radius: 500 - 30 = 470 for a 500 px width.
        radius = viewWidth - 3 * tick;
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        // Stroke widths use integer division, so a tick below 6 gives width 0, which Paint draws
        // as a hairline.
        paint.setStrokeWidth(tick / 6);
        DrawMath.applyColor(
            new StringBuilder("#"), colorHex, paint);
        arcBounds.set(-radius, (centerY - radius), radius, (centerY + radius));
        // The frame arc runs clockwise from 300° to 370°. The second call, with useCenter true,
        // adds the two radii to the centre and closes the frame as a wedge.
        canvas.drawArc(arcBounds, 300.0F, 70.0F, false, paint);
        paint.setStrokeWidth(tick / 4);
        canvas.drawArc(arcBounds, 300.0F, 70.0F, true, paint);
        paint.setStrokeWidth(4 * tick);
        DrawMath.applyColor(
                new StringBuilder("#8C"), colorHex, paint);
        // The value band sits two ticks inside the frame, at 450 in the example, and is drawn with
        // a 4-tick-wide stroke.
        radius = radius - 2 * tick;
        arcBounds.set(-radius, (centerY - radius), radius, (centerY + radius));
        // The band starts at 340° and runs by -sweep. A positive sweep goes counter-clockwise, so
        // sweep 30 ends at 310°; a negative sweep goes clockwise, so -30 ends at 370°, the frame's
        // end.
        canvas.drawArc(arcBounds, 340.0F, -sweep, false, paint);
        paint.setStrokeWidth(tick / 6);
        DrawMath.applyColor(new StringBuilder("#"), colorHex, paint);
        // The inner frame line uses the same 300° to 370° span, two more ticks in.
        radius = radius - 2 * tick;
        arcBounds.set(-radius, (centerY - radius), radius, (centerY + radius));
        canvas.drawArc(arcBounds, 300.0F, 70.0F, false, paint);
        radius = radius - tick / 2;
        arcBounds.set(-radius, (centerY - radius), radius, (centerY + radius));
        paint.setStrokeWidth(tick);
        float startAngle = 310.0F;
        // 40 minor ticks, each 0.5° wide, spaced every 1.5°: the first starts at 310° and the last
        // starts at 368.5°, ending at 369°, just inside the frame's 370°.
        for (int i = 0; i <= 39; i++) {
            canvas.drawArc(arcBounds, startAngle, 0.5F, false, paint);
            startAngle = (float) ((double) startAngle + 1.5D);
        }

        radius = radius - tick / 2;
        paint.setStrokeWidth(2 * tick);
        arcBounds.set(-radius, (centerY - radius), radius, (centerY + radius));
        float sw = 317.5F;
        // 7 major ticks, each 1° wide, spaced every 7.5° from 317.5° to 362.5°, one for each label
        // string.
        for (int i = 0; i <= 6; i++) {
            canvas.drawArc(arcBounds, sw, 1.0F, false, paint);
            sw = (float) ((double) sw + 7.5D);
        }

        // Each unit circle has a radius of 5 ticks, with C at (70%, 78%) and F at (35%, 90%) of
        // the view size. Both are first filled black and then outlined in the theme colour.
        paint.setColor(Color.parseColor("#000000"));
        paint.setStrokeWidth(tick / 4);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        canvas.drawCircle((viewWidth * 70 / 100), ((viewHeight * 78) / 100), tick * 5, paint);
        canvas.drawCircle((viewWidth * 35 / 100), ((viewHeight * 90) / 100), tick * 5, paint);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        DrawMath.applyColor(new StringBuilder("#"), colorHex, paint);
        canvas.drawCircle((viewWidth * 70 / 100), ((viewHeight * 78) / 100), tick * 5, paint);
        canvas.drawCircle((viewWidth * 35 / 100), ((viewHeight * 90) / 100), tick * 5, paint);
        // The fill colour is still the one set by applyColor just above, so the selected unit's
        // circle turns solid theme colour.
        paint.setStyle(android.graphics.Paint.Style.FILL);
        // fill the circle of the selected unit
        if ("C".equalsIgnoreCase(unit)) {
            canvas.drawCircle((viewWidth * 70 / 100), ((viewHeight * 78) / 100), (tick * 5), paint);
        } else {
            canvas.drawCircle((viewWidth * 35 / 100), ((viewHeight * 90) / 100), (tick * 5), paint);
        }
        paint.setStyle(android.graphics.Paint.Style.FILL);
        paint.setTypeface(typeface);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        paint.setTextSize((float) (5 * tick));
        // Each letter is drawn in white on a horizontal path 4 ticks long, centred on its circle's
        // x and placed 2% of the view height below the circle's centre. CENTER alignment puts the
        // letter at the middle of the path.
        paint.setColor(Color.WHITE);
        path.reset();
        path.moveTo((float) (70 * viewWidth / 100 - 2 * tick), (float) (viewHeight * 80 / 100));
        path.lineTo((float) (70 * viewWidth / 100 + 2 * tick), (float) (viewHeight * 80 / 100));
        canvas.drawTextOnPath("C", path, (float) ZERO, (float) ZERO, paint);
        path.reset();
        path.moveTo((float) (35 * viewWidth / 100 - 2 * tick), (float) (viewHeight * 92 / 100));
        path.lineTo((float) (35 * viewWidth / 100 + 2 * tick), (float) (viewHeight * 92 / 100));
        canvas.drawTextOnPath("F", path, (float) ZERO, (float) ZERO, paint);
        paint.setColor(Color.WHITE);
        paint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(2 * tick);
        paint.setTypeface(typeface);
        paint.setStrokeWidth(tick / 8);
        // scale labels are placed on an inner circle
        int labelRadius = radius - 5 * tick;
        arcBounds.set(-labelRadius, (centerY - labelRadius), labelRadius, (centerY + labelRadius));
        float textY;
        if (unit.equalsIgnoreCase("C")) {
            // Each label is placed at a point on the label circle around (0, centerY), at an angle
            // given in radians: x comes from cos and y from sin. drawText uses that point as its
            // baseline, centred horizontally because the text align is still CENTER.
            angleRad = -0.7504915783575616D;
            textX = centerX + labelRadius * (float) Math.cos(angleRad);
            Math.sin(angleRad);
            angleRad = 0.06981317007977318D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            textY = centerY + labelRadius * (float) Math.sin(angleRad);
            canvas.drawText(labelLeast, textX, textY, paint);
            angleRad = 6.222098783359785D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            textY = centerY + labelRadius * (float) Math.sin(angleRad);
            canvas.drawText(labelLower, textX, textY, paint);
            angleRad = 6.09119908946021D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            textY = centerY + labelRadius * (float) Math.sin(angleRad);
            canvas.drawText(labelLow, textX, textY, paint);
            angleRad = 5.934119456780721D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            textY = centerY + labelRadius * (float) Math.sin(angleRad);
            // The zero label is shifted one tick to the right of its computed point.
            canvas.drawText(labelZero, textX + tick, textY, paint);
            angleRad = 5.803219762881146D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            textY = centerY + labelRadius * (float) Math.sin(angleRad);
            canvas.drawText(labelHigh, textX, textY, paint);
            angleRad = 5.672320068981571D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            textY = centerY + labelRadius * (float) Math.sin(angleRad);
            canvas.drawText(labelHigher, textX, textY, paint);
            angleRad = 5.541420375081996D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            textY = centerY + labelRadius * (float) Math.sin(angleRad);
            canvas.drawText(labelMax, textX, textY, paint);
            angleRad = 3.9200094999792636D;
            textX = centerX + labelRadius * (float) Math.cos(angleRad);
            Math.sin(angleRad);
        } else {
            // The same seven placements are made in the same order; only the first three angles
            // differ from the Celsius branch.
            angleRad = -0.7504915783575616D;
            textX = centerX + labelRadius * (float) Math.cos(angleRad);
            Math.sin(angleRad);
            angleRad = 0.04363323129985824D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            textY = centerY + labelRadius * (float) Math.sin(angleRad);
            canvas.drawText(labelLeast, textX, textY, paint);
            angleRad = 6.19591884457987D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            textY = centerY + labelRadius * (float) Math.sin(angleRad);
            canvas.drawText(labelLower, textX, textY, paint);
            angleRad = 6.065019150680295D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            textY = centerY + labelRadius * (float) Math.sin(angleRad);
            canvas.drawText(labelLow, textX, textY, paint);
            angleRad = 5.934119456780721D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            textY = centerY + labelRadius * (float) Math.sin(angleRad);
            canvas.drawText(labelZero, textX + tick, textY, paint);
            angleRad = 5.803219762881146D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            textY = centerY + labelRadius * (float) Math.sin(angleRad);
            canvas.drawText(labelHigh, textX, textY, paint);
            angleRad = 5.672320068981571D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            textY = centerY + labelRadius * (float) Math.sin(angleRad);
            canvas.drawText(labelHigher, textX, textY, paint);
            angleRad = 5.541420375081996D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            textY = centerY + labelRadius * (float) Math.sin(angleRad);
            canvas.drawText(labelMax, textX, textY, paint);
            angleRad = 3.9200094999792636D;
            textX = (float) ZERO + labelRadius * (float) Math.cos(angleRad);
            Math.sin(angleRad);
        }
    }
}
