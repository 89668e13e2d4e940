/*
 * Draws a black-filled regular polygon with a coloured outline and the current temperature centred
 * across it. Geometry is fixed in the constructor from the given size, and touches go to a
 * GaugeTouchListener built with this view, the context, the size and 3. loadPreferences reads the
 * unit and the temperature from PreferenceStore and builds temperatureLabel, which onDraw draws.
 * Until loadPreferences runs, directly or through reload, the label is empty.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.DelayedTask;
import app.math.DrawMath;
import app.touch.GaugeTouchListener;
import listeners.DialListener;
import app.shape.GeometryUtils;
import app.util.PreferenceStore;
import app.util.UiUtils;

public final class PolygonView extends RelativeLayout implements DialListener {

    /**
     * sides is set to 6 in the constructor and drives the vertex loop in onDraw.
     */
    public int width, height, temperature, strokeWidth, sides;
    public float radius, centerX, centerY, innerScale;
    public static final int ZERO_VALUE = 0;

    /**
     * Colour string from the constructor's color argument and from setText, passed to
     * DrawMath.applyColor for the outline.
     */
    public String text;
    public String unit = "";
    public Paint paint;
    public TextPaint textPaint;
    public Path path;
    public String temperatureLabel = "";
    public final PreferenceStore prefs;
    public Typeface typeface;

    public boolean attached = false;

    public PolygonView(Context context, int w, int h, String color, Typeface typeface, PreferenceStore prefs) {
        super(context);
        text = color;
        this.typeface = typeface;
        this.prefs = prefs;

        // Setup is skipped only when both dimensions are zero; with just one zero it continues,
        // e.g. w 0 and h 300 give radius 0 and strokeWidth 0.
        if (w == ZERO_VALUE && h == ZERO_VALUE) return;

        path = new Path();
        this.width = w;
        this.height = h;
        // Integer division: w 400 gives strokeWidth 10.
        strokeWidth = w / 40;
        sides = 6;

        centerX = (float) w / 2;
        centerY = (float) h / 2;

        // The radius is 48% of the smaller side, e.g. a 400 by 300 view gives 144 around centre
        // (200, 150).
        if (w > h)
            radius = (float) h * 0.48f;
        else
            radius = (float) w * 0.48f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        setOnTouchListener(new GaugeTouchListener(this, context, w, h, 3));
    }

    @Override
    public void setText(String text) {
        this.text = text;
        if (attached) invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public void loadStrings() {
        // not used
    }

    @Override
    public void reload() {
        loadPreferences();
        if (attached) invalidate();
    }

    public final void loadPreferences() {
        PreferenceStore prefs = this.prefs;
        unit = prefs.getTempUnit();
        temperature = prefs.getCurrentTemp();

        // unit holds the stored temperature unit. Only "C", in either case, shows the stored
        // value unchanged, e.g. "21°C".
        if (unit.equalsIgnoreCase("C")) {
            temperatureLabel = temperature + "°" + unit;
        } else {
            // Any other unit is converted through UiUtils.toFahrenheit and keeps the stored unit
            // text as its suffix.
            temperatureLabel = UiUtils.toFahrenheit(temperature) + "°" + unit;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Posts a DelayedTask built with this view and 22, to run 350 ms later.
        new Handler().postDelayed(new DelayedTask(this, 22), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();

        // regular polygon around the center, one vertex per side
        double step = Math.PI * 2 / sides;
        path.reset();
        path.moveTo((float) GeometryUtils.polarX(0.0, radius, centerX), (float) DrawMath.polarY(0.0, radius, centerY));
        // Vertices go at angles step * i after the start vertex at angle 0, and close joins the
        // last vertex back to the first; six sides give steps of π/3.
        for (int i = 1; i < sides; i++) {
            double angle = step * i;
            path.lineTo((float) GeometryUtils.polarX(angle, radius, centerX), (float) DrawMath.polarY(angle, radius, centerY));
        }
        path.close();

        // The black fill is drawn first, so the coloured outline stroked afterwards on the same
        // path sits on top of it.
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        DrawMath.applyColor(new StringBuilder("#"), this.text, paint);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(this.typeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is width / 6 with integer division, e.g. 66 for width 400.
        textPaint.setTextSize(this.width / 6);
        textPaint.setColor(Color.WHITE);

        path.reset();
        // The baseline runs across the full width at 55% of the height, e.g. y 165 for height 300;
        // centre alignment centres the label horizontally.
        path.moveTo(0, 55 * this.height / 100);
        path.lineTo(this.width, 55 * this.height / 100);
        canvas.drawTextOnPath(this.temperatureLabel, path, 0, 0, textPaint);
    }
}
