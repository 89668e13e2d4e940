/*
 * Draws the left half of a gauge as concentric arcs around (centerX, centerY). drawArc angles run
 * clockwise from 3 o'clock, so 90° to 270° is the left side. From the outside in there are: a thin
 * ring of five segments, a thick ring of three, a second thin ring of five, eight radial ticks
 * joining the outer ring to that second thin ring, and two half circles further in. Color comes
 * from text via DrawMath.applyColor; stroke width comes from GeometryUtils.withStrokeWidth. onDraw
 * only reads centerX, centerY, radius, unit, paint and bounds, so they must be set before drawing.
 * innerRadius and the tick fields are recomputed on each draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.math.DrawMath;
import app.label.Labelable;
import app.shape.GeometryUtils;

public final class SpinnerView extends RelativeLayout implements Labelable {
    public static final int DEFAULT_MODE = 0;
    /**
     * Center and outer radius in pixels; unit is the spacing between rings and sets the stroke
     * widths.
     */
    public int centerX, centerY, radius,
            unit, innerRadius;
    public String text;
    public Paint paint;
    public RectF bounds;
    public boolean attached;
    /**
     * angleOffset is not read by the shown code.
     */
    public float angleOffset;
    public float startX, startY, endX;
    public double angle;

    public SpinnerView(Context context) {
        super(context);
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        // The new color only shows once the view is attached; before that it is just stored.
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        DrawMath.applyColor(GeometryUtils.withStrokeWidth(paint, unit / 4, "#"), text, paint);

        // bounds is reused for every ring, so onDraw allocates no rectangles. Advancing startAngle
        // by each previous sweep plus a gap gives 90–140, 145–160, 170–190, 200–215 and 220–270,
        // with gaps of 5°, 10°, 10° and 5°.
        bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float startAngle = 90;
        float sweepAngle = 50;
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        startAngle += 55;
        sweepAngle = 15;
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        startAngle += 25;
        sweepAngle = 20;
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        startAngle += 30;
        sweepAngle = 15;
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        startAngle += 20;
        sweepAngle = 50;
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        // The middle ring lies one unit inside the outer ring and uses a stroke of unit * 2. The
        // start moves to 145° before its first draw, so only the 145–160, 170–190 and 200–215
        // segments appear.
        innerRadius = radius - unit;
        DrawMath.applyColor(GeometryUtils.withStrokeWidth(paint, unit * 2, "#80"), text, paint);
        bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);

        startAngle = 90;
        sweepAngle = 50;
        startAngle += 55;
        sweepAngle = 15;
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        startAngle += 25;
        sweepAngle = 20;
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        startAngle += 30;
        sweepAngle = 15;
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        // The thin stroke is restored here; the third ring, the ticks and the half circles all use
        // it.
        DrawMath.applyColor(GeometryUtils.withStrokeWidth(paint, unit / 4, "#"), text, paint);

        // The third ring is two units inside the outer radius and repeats all five outer segments.
        innerRadius = innerRadius - unit;
        bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);

        startAngle = 90;
        sweepAngle = 50;

        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        startAngle += 55;
        sweepAngle = 15;
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        startAngle += 25;
        sweepAngle = 20;
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        startAngle += 30;
        sweepAngle = 15;
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        startAngle += 20;
        sweepAngle = 50;
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);

        // Each tick runs from the outer radius to innerRadius (radius - 2 * unit) at one of the
        // eight segment ends. Example: with centerX 100, radius 120 and unit 8, the 190° tick
        // starts near (-18.2, centerY - 20.8) and ends near (-2.4, centerY - 18.1).
        angle = 2.443460952792061; // 140°
        startX = centerX + (float) radius * (float) Math.cos(angle);
        startY = centerY + (float) radius * (float) Math.sin(angle);
        endX = centerX + (float) innerRadius * (float) Math.cos(angle);
        // endY is local, while startX, startY and endX are fields that each tick overwrites.
        float endY = centerY + (float) innerRadius * (float) Math.sin(angle);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 2.5307274153917776; // 145°
        startX = centerX + (float) radius * (float) Math.cos(angle);
        startY = centerY + (float) radius * (float) Math.sin(angle);
        endX = centerX + (float) innerRadius * (float) Math.cos(angle);
        endY = centerY + (float) innerRadius * (float) Math.sin(angle);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 2.792526803190927; // 160°
        startX = centerX + (float) radius * (float) Math.cos(angle);
        startY = centerY + (float) radius * (float) Math.sin(angle);
        endX = centerX + (float) innerRadius * (float) Math.cos(angle);
        endY = centerY + (float) innerRadius * (float) Math.sin(angle);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 2.9670597283903604; // 170°
        startX = centerX + (float) radius * (float) Math.cos(angle);
        startY = centerY + (float) radius * (float) Math.sin(angle);
        endX = centerX + (float) innerRadius * (float) Math.cos(angle);
        endY = centerY + (float) innerRadius * (float) Math.sin(angle);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 3.3161255787892263; // 190°
        startX = centerX + (float) radius * (float) Math.cos(angle);
        startY = centerY + (float) radius * (float) Math.sin(angle);
        endX = centerX + (float) innerRadius * (float) Math.cos(angle);
        endY = centerY + (float) innerRadius * (float) Math.sin(angle);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 3.490658503988659; // 200°
        startX = centerX + (float) radius * (float) Math.cos(angle);
        startY = centerY + (float) radius * (float) Math.sin(angle);
        endX = centerX + (float) innerRadius * (float) Math.cos(angle);
        endY = centerY + (float) innerRadius * (float) Math.sin(angle);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 3.752457891787808; // 215°
        startX = centerX + (float) radius * (float) Math.cos(angle);
        startY = centerY + (float) radius * (float) Math.sin(angle);
        endX = centerX + (float) innerRadius * (float) Math.cos(angle);
        endY = centerY + (float) innerRadius * (float) Math.sin(angle);
        canvas.drawLine(startX, startY, endX, endY, paint);

        angle = 3.839724354387525; // 220°
        startX = centerX + (float) radius * (float) Math.cos(angle);
        startY = centerY + (float) radius * (float) Math.sin(angle);
        endX = centerX + (float) innerRadius * (float) Math.cos(angle);
        endY = centerY + (float) innerRadius * (float) Math.sin(angle);
        canvas.drawLine(startX, startY, endX, endY, paint);

        // The two half circles sit 4 and 8 units further in: radius 120 and unit 8 give rings at
        // 72 and 40.
        innerRadius = innerRadius - (4 * unit);
        bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        startAngle = 90;
        sweepAngle = 180;
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);
        innerRadius = innerRadius - (4 * unit);
        bounds.set(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        startAngle = 90;
        sweepAngle = 180;
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);
    }
}
