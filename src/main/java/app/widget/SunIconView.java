/*
 * Draws a sun-like dial of concentric partial rings, short connecting spokes and inner arcs.
 * Everything is centred on the left edge at (0, centerY), so only the right half of each circle
 * falls inside the view. setText changes the colour string and redraws while the view is attached;
 * setTypeface and refresh do nothing. onDraw reads the public fields paint, arcBounds, radius,
 * centerY and size, which must be assigned before the first draw because the constructor only
 * calls super.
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

public final class SunIconView extends RelativeLayout implements Labelable {

    /**
     * Colour string passed to DrawMath.applyColor; it is never drawn as text.
     */
    public String text;

    public Paint paint;
    public RectF arcBounds;
    public float offsetX;

    public int innerRadius;
    public float startX, startY, endX;
    public double angle;
    public int centerY;
    public int radius;
    public int size;
    /**
     * Added to every spoke's x coordinate, matching the arcs' centre x of 0.
     */
    public static final int ZERO_VALUE = 0;

    public boolean attached = false;

    public SunIconView(Context context) {
        super(context);
    }

    @Override
    public void setText(String text) {
        this.text = text;
        if (attached) invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {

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
        // Thin strokes are size / 4 with integer division, e.g. size 4 gives 1 and size 3 gives 0,
        // which Android draws as a hairline.
        int strokeWidth = size / 4;
        // Each colour change passes the stroke width and a prefix, "#" here, to
        // GeometryUtils.withStrokeWidth, and hands its result to DrawMath.applyColor together with
        // the text field.
        DrawMath.applyColor(GeometryUtils.withStrokeWidth(paint, strokeWidth, "#"), this.text, paint);

        // The bounds span -radius to radius around x 0. Android measures arc angles clockwise from
        // 3 o'clock, so 270 is the top, and the five segments run down the right side to the
        // bottom: 270-320, 325-340, 350-10, 20-35 and 40-90.
        arcBounds.set(-radius, centerY - radius, radius, centerY + radius);
        canvas.drawArc(arcBounds, 270f, 50f, false, paint);
        canvas.drawArc(arcBounds, 325f, 15f, false, paint);
        canvas.drawArc(arcBounds, 350f, 20f, false, paint);
        canvas.drawArc(arcBounds, 20f, 15f, false, paint);
        canvas.drawArc(arcBounds, 40f, 50f, false, paint);

        // Each ring steps in by size, e.g. radius 100 and size 4 give rings at 100, 96 and 92.
        innerRadius = radius - size;
        strokeWidth = size * 2;
        // The middle ring uses a wider stroke of size * 2 and the "#80" prefix, and draws only the
        // three middle segments.
        DrawMath.applyColor(GeometryUtils.withStrokeWidth(paint, strokeWidth, "#80"), this.text, paint);

        arcBounds.set(-innerRadius, centerY - innerRadius, innerRadius, centerY + innerRadius);
        canvas.drawArc(arcBounds, 325f, 15f, false, paint);
        canvas.drawArc(arcBounds, 350f, 20f, false, paint);
        canvas.drawArc(arcBounds, 20f, 15f, false, paint);

        strokeWidth = size / 4;
        DrawMath.applyColor(GeometryUtils.withStrokeWidth(paint, strokeWidth, "#"), this.text, paint);
        // innerRadius now stays at radius - 2 * size until the spokes are drawn, so each spoke
        // spans from the outer ring to this third ring.
        innerRadius -= size;

        arcBounds.set(-innerRadius, centerY - innerRadius, innerRadius, centerY + innerRadius);
        canvas.drawArc(arcBounds, 270f, 50f, false, paint);
        canvas.drawArc(arcBounds, 325f, 15f, false, paint);
        canvas.drawArc(arcBounds, 350f, 20f, false, paint);
        canvas.drawArc(arcBounds, 20f, 15f, false, paint);
        canvas.drawArc(arcBounds, 40f, 50f, false, paint);

        //for each lines connecting dial and center circle

        angle = 5.585053606381854;
        // angle is in radians for Math.cos and Math.sin, unlike the degree angles of drawArc; each
        // of the eight spokes repeats these steps with a new angle.
        startX = (float) Math.cos(angle) * radius + ZERO_VALUE;
        startY = (float) Math.sin(angle) * radius + centerY;
        endX = (float) Math.cos(angle) * innerRadius + ZERO_VALUE;
        float endY = (float) Math.sin(angle) * innerRadius + centerY;
        canvas.drawLine(startX, startY, endX, endY, paint);
        angle = 5.672320068981571;
        startX = (float) Math.cos(angle) * radius + ZERO_VALUE;
        startY = (float) Math.sin(angle) * radius + centerY;
        endX = (float) Math.cos(angle) * innerRadius + ZERO_VALUE;
        endY = (float) Math.sin(angle) * innerRadius + centerY;
        canvas.drawLine(startX, startY, endX, endY, paint);
        angle = 5.934119456780721;
        startX = (float) Math.cos(angle) * radius + ZERO_VALUE;
        startY = (float) Math.sin(angle) * radius + centerY;
        endX = (float) Math.cos(angle) * innerRadius + ZERO_VALUE;
        endY = (float) Math.sin(angle) * innerRadius + centerY;
        canvas.drawLine(startX, startY, endX, endY, paint);
        angle = 6.108652381980153;
        startX = (float) Math.cos(angle) * radius + ZERO_VALUE;
        startY = (float) Math.sin(angle) * radius + centerY;
        endX = (float) Math.cos(angle) * innerRadius + ZERO_VALUE;
        endY = (float) Math.sin(angle) * innerRadius + centerY;
        canvas.drawLine(startX, startY, endX, endY, paint);
        angle = 0.17453292519943295;
        startX = (float) Math.cos(angle) * radius + ZERO_VALUE;
        startY = (float) Math.sin(angle) * radius + centerY;
        endX = (float) Math.cos(angle) * innerRadius + ZERO_VALUE;
        endY = (float) Math.sin(angle) * innerRadius + centerY;
        canvas.drawLine(startX, startY, endX, endY, paint);
        angle = 0.3490658503988659;
        startX = (float) Math.cos(angle) * radius + ZERO_VALUE;
        startY = (float) Math.sin(angle) * radius + centerY;
        endX = (float) Math.cos(angle) * innerRadius + ZERO_VALUE;
        endY = (float) Math.sin(angle) * innerRadius + centerY;
        canvas.drawLine(startX, startY, endX, endY, paint);
        angle = 0.6108652381980153;
        startX = (float) Math.cos(angle) * radius + ZERO_VALUE;
        startY = (float) Math.sin(angle) * radius + centerY;
        endX = (float) Math.cos(angle) * innerRadius + ZERO_VALUE;
        endY = (float) Math.sin(angle) * innerRadius + centerY;
        canvas.drawLine(startX, startY, endX, endY, paint);
        angle = 0.6981317007977318;
        startX = (float) Math.cos(angle) * radius + ZERO_VALUE;
        startY = (float) Math.sin(angle) * radius + centerY;
        endX = (float) Math.cos(angle) * innerRadius + ZERO_VALUE;
        endY = (float) Math.sin(angle) * innerRadius + centerY;
        canvas.drawLine(startX, startY, endX, endY, paint);

        // The inner arcs keep stepping in: with radius 100 and size 4, the first semicircle sits
        // at 76, the wide arc at 68 with stroke 16, and the last semicircle at 60.
        innerRadius = innerRadius - (4 * size);
        arcBounds.set(-innerRadius, centerY - innerRadius, innerRadius, centerY + innerRadius);
        // A sweep of 180 starting from 270 draws the whole right half, from top to bottom.
        canvas.drawArc(arcBounds, 270f, 180f, false, paint);

        innerRadius = innerRadius - (2 * size);

        // The widest stroke, size * 4, with the "#80" prefix, for a 70-degree arc starting at 300.
        strokeWidth = size * 4;
        DrawMath.applyColor(GeometryUtils.withStrokeWidth(paint, strokeWidth, "#80"), this.text, paint);

        arcBounds.set(-innerRadius, centerY - innerRadius, innerRadius, centerY + innerRadius);
        canvas.drawArc(arcBounds, 300f, 70f, false, paint);

        // The thin stroke and the "#" prefix are restored for the last half circle.
        strokeWidth = size / 4;
        DrawMath.applyColor(GeometryUtils.withStrokeWidth(paint, strokeWidth, "#"), this.text, paint);
        innerRadius = innerRadius - (2 * size);

        arcBounds.set(-innerRadius, centerY - innerRadius, innerRadius, centerY + innerRadius);
        canvas.drawArc(arcBounds, 270f, 180f, false, paint);

    }
}
